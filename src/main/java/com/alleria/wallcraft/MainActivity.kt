/*
 * Runs the main screen: a full-screen window with a four-page pager whose tabs get icons, a
 * navigation drawer whose header switches between a sign-in button and the signed-in user, and a
 * search box that opens with a circular reveal and shows results in a SearchFragment. The
 * isSearchOpen flag ties toggleSearchBox to onBackPressed, so Back closes search before it leaves
 * the screen. Drawer items start other screens, share text, open the privacy page or ask before
 * clearing the cache, and a rate dialog may appear on creation.
 */
package com.alleria.wallcraft

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import app.databinding.BackClickListener
import app.databinding.BaseLoginActivity
import app.databinding.ClearCacheDialogListener
import app.databinding.DrawerOpenClickListener
import app.wallpapers.main.HideAnimatorListener
import app.databinding.SignInClickListener
import app.databinding.PageChangeListener
import app.databinding.SignOutClickListener
import app.databinding.SearchBoxClickListener
import app.databinding.SearchClickListener
import app.databinding.SearchEditorActionListener
import app.databinding.ViewIds
import app.category.CategoryFragment
import app.gallery.GalleryFragment
import app.playlist.pager.FragmentListAdapter
import app.rate.RateDialog
import app.search.SearchFragment
import ads.wallpaper.addFragment
import ads.wallpaper.openActivity
import ads.wallpaper.showToast
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.alleria.wallcraft.about.AboutUsActivity
import com.alleria.wallcraft.daily.DailyActivity
import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.data.sp.SPManager
import com.alleria.wallcraft.downloads.DownloadsActivity
import com.alleria.wallcraft.favorites.FavoritesActivity
import com.alleria.wallcraft.playList.PlayListActivity
import com.alleria.wallcraft.views.CustomViewPager
import de.appbound.wallcraft.R
import kotlin.math.hypot
import kotlin.math.max

/**
 * The activity is its own drawer item listener; onGlobalLayout does nothing and onLayoutChange
 * only detaches itself from the search box.
 */
class MainActivity : BaseLoginActivity(), ViewTreeObserver.OnGlobalLayoutListener,
                   View.OnLayoutChangeListener, NavigationView.OnNavigationItemSelectedListener {

 /**
  * With the search box open, Back hides it and pops the top back stack entry instead of leaving
  * the activity; otherwise the default Back handling runs.
  */
 override fun onBackPressed(){
  if(isSearchOpen){
   val box = findViewById<RelativeLayout>(ViewIds.search_box)
   toggleSearchBox(box)
   supportFragmentManager.popBackStack()
  }else super.onBackPressed()
 }
 override fun onCreate(savedInstanceState: Bundle?){
  super.onCreate(savedInstanceState)
  // A window feature has to be requested before setContentView, and requesting one after content
  // is set throws.
  requestWindowFeature(Window.FEATURE_NO_TITLE)
  window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
  setContentView(R.layout.activity_main)
  findViewById<NavigationView>(ViewIds.nav_menu).getHeaderView(0).findViewById<AppCompatTextView>(ViewIds.google).setOnClickListener(SignInClickListener(this))
  findViewById<NavigationView>(ViewIds.nav_menu).getHeaderView(0).findViewById<AppCompatImageView>(ViewIds.logout).setOnClickListener(SignOutClickListener(this))
  // The version label is a fixed string, not read from the package info.
  findViewById<NavigationView>(ViewIds.nav_menu).getHeaderView(0).findViewById<AppCompatTextView>(ViewIds.version_txt).text = "1.1.14"
  // The adapter is attached before setupWithViewPager, because the tab layout builds one tab per
  // adapter page.
  setupViewPager(findViewById(ViewIds.pager))
  findViewById<TabLayout>(ViewIds.tablayout)?.setupWithViewPager(findViewById<CustomViewPager>(ViewIds.pager))

  findViewById<TabLayout>(ViewIds.tablayout).tabRippleColor = null
  // One icon per pager page, in page order; a fifth page without a fifth icon would make
  // iconList[i] throw ArrayIndexOutOfBoundsException.
  val iconList = intArrayOf(R.drawable.ic_toolbar_new, R.drawable.ic_toolbar_hot,
                            R.drawable.ic_toolbar_live, R.drawable.ic_toolbar_category)
  run{for(i in 0 until findViewById<TabLayout>(ViewIds.tablayout).tabCount)
   findViewById<TabLayout>(ViewIds.tablayout).getTabAt(i)?.icon = resources.getDrawable(iconList[i])
  }

  findViewById<AppCompatImageView>(ViewIds.back).setOnClickListener(BackClickListener(this))
  findViewById<AppCompatImageView>(ViewIds.menu).setOnClickListener(DrawerOpenClickListener(this))
  findViewById<AppCompatImageView>(ViewIds.icon_search).setOnClickListener(SearchBoxClickListener(this))
  findViewById<AppCompatImageView>(ViewIds.search_action).setOnClickListener(SearchClickListener(this))
  findViewById<AppCompatEditText>(ViewIds.inputSearch).setOnEditorActionListener(SearchEditorActionListener(this))
  findViewById<CustomViewPager>(ViewIds.pager).addOnPageChangeListener(PageChangeListener())
  findViewById<NavigationView>(ViewIds.nav_menu).setNavigationItemSelectedListener(this)


  // Shows the dialog when rateIndex is a multiple of 5, for example 0, 5 or 10, and the rateDialog
  // flag is set; both values come from SPManager.
  if((SPManager.rateIndex%5==0) && SPManager.rateDialog){
   RateDialog.create().show(supportFragmentManager, "rate")
  }
 }

 override fun onCreateOptionsMenu(menu: Menu?): Boolean {menuInflater.inflate(R.menu.drawer_menu, menu); return true}
 /**
  * Removes itself on its first call, so each registration on the search box handles a single
  * layout change.
  */
 override fun onLayoutChange(v : View?, left : Int, top : Int, right : Int, bottom : Int,
                             oldLeft : Int, oldTop : Int, oldRight : Int, oldBottom : Int){
  findViewById<RelativeLayout>(ViewIds.search_box).removeOnLayoutChangeListener(this)
 }
 /**
  * Only the download item starts anything, yet true is returned for every item, so no item falls
  * through to default handling.
  */
 override fun onOptionsItemSelected(item: MenuItem?): Boolean {
  when(item?.itemId){
   R.id.nav_item_download->startActivity(Intent(this,DownloadsActivity::class.java))
  }
  return true
 }
 /**
  * Runs on each resume so the header catches sign-in changes made while another screen was in
  * front.
  */
 override fun onResume(){super.onResume(); refreshUserInfo()}
 override fun onSignInFailed(){showToast("login failed")}
 /**
  * Switches the header to the signed-in state directly, without asking isSignedIn as
  * refreshUserInfo does.
  */
 override fun onSignInSucceeded(){
  findViewById<NavigationView>(ViewIds.nav_menu).getHeaderView(0).findViewById<AppCompatTextView>(ViewIds.google).visibility = View.GONE
  findViewById<NavigationView>(ViewIds.nav_menu).getHeaderView(0).findViewById<RelativeLayout>(ViewIds.rlUser).visibility = View.VISIBLE
  findViewById<NavigationView>(ViewIds.nav_menu).getHeaderView(0).findViewById<AppCompatTextView>(ViewIds.email).text = SPManager.userName
 }
 override fun onGlobalLayout(){}
 /**
  * Both visibilities come from isSignedIn, so exactly one of the sign-in button and the user row
  * shows; the email text is set from SPManager.userName even when signed out.
  */
 fun refreshUserInfo(){
  findViewById<NavigationView>(ViewIds.nav_menu).getHeaderView(0).findViewById<AppCompatTextView>(ViewIds.google).visibility = if (isSignedIn()) View.GONE else View.VISIBLE
  findViewById<NavigationView>(ViewIds.nav_menu).getHeaderView(0).findViewById<RelativeLayout>(ViewIds.rlUser).visibility = if (isSignedIn()) View.VISIBLE else View.GONE
  findViewById<NavigationView>(ViewIds.nav_menu).getHeaderView(0).findViewById<AppCompatTextView>(ViewIds.email).text = SPManager.userName
 }
 /**
  * A SearchFragment already tagged "search" is reused with the new query; otherwise a new one is
  * added under that tag into container_frame. For example, the first search adds the fragment, and
  * a second search while it is still attached only calls startSearch.
  */
 fun performSearch(){
  val searchFragment = supportFragmentManager.findFragmentByTag("search")
  if(searchFragment!=null && searchFragment is SearchFragment){searchFragment.startSearch(findViewById<AppCompatEditText>(ViewIds.inputSearch).text.toString())}
  else{addFragment(SearchFragment.newInstance(findViewById<AppCompatEditText>(ViewIds.inputSearch).text.toString()), "search", true,R.id.container_frame)}
 }
 /**
  * Pages are added in tab order: newest, popular and live galleries, then categories. With four
  * pages, an offscreen limit of 4 keeps every page created while the user switches tabs.
  */
 fun setupViewPager(viewPager : ViewPager){
  val adapter = FragmentListAdapter(supportFragmentManager)
  adapter.addFragment(GalleryFragment.newInstance(WallPaper.NEWEST), "ONE")
  adapter.addFragment(GalleryFragment.newInstance(WallPaper.POPULAR), "TWO")
  adapter.addFragment(GalleryFragment.newInstance(WallPaper.LIVE), "THREE")
  adapter.addFragment(CategoryFragment.newInstance(), "FOUR")
  viewPager.adapter = adapter
  viewPager.offscreenPageLimit = 4
 }
 fun toggleSearchBox(box : View) {
  if(!isSearchOpen){
   if(Build.VERSION.SDK_INT >=21){
    // The reveal grows from the right edge at half height out to hypot(width, height); for a 300
    // by 40 box that is about 302.65, truncated to 302. The box is made visible before start so
    // the animation is drawn.
    val circularReveal = ViewAnimationUtils.createCircularReveal(box, box.width, box.height/2, 0f, hypot(box.width.toDouble(), box.height.toDouble()).toInt().toFloat())
    circularReveal.duration = 300
    box.visibility = View.VISIBLE
    circularReveal.start()
   }else box.visibility = View.VISIBLE
   // The flag flips at once, not when the animation ends, so a second toggle during the 300 ms
   // reveal already starts the closing animation.
   isSearchOpen = true
   // Focus comes first so showSoftInput has a focused editor; SHOW_IMPLICIT is only a request and
   // the system may not show the keyboard.
   findViewById<AppCompatEditText>(ViewIds.inputSearch).requestFocus()
   val imgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
   imgr.showSoftInput(findViewById<AppCompatEditText>(ViewIds.inputSearch), InputMethodManager.SHOW_IMPLICIT)
  }else{
   if(Build.VERSION.SDK_INT >=21){
    // Closing shrinks from max(width, height), 300 for a 300 by 40 box, down to 0 around the same
    // centre; hiding the box at the end is left to HideAnimatorListener.
    val circularReveal = ViewAnimationUtils.createCircularReveal(box,
                                                                 box.width, box.height/2,
                                                                 max(box.width.toDouble(), box.height.toDouble()).toInt().toFloat(), 0f)
    circularReveal.duration = 300
    circularReveal.addListener(HideAnimatorListener(box))
    circularReveal.start()
   }else box.visibility = View.GONE
   isSearchOpen = false
  }
 }
 /**
  * True between an opening and a closing toggleSearchBox call; onBackPressed reads it to decide
  * whether Back closes search.
  */
 var isSearchOpen = false
 companion object {
  /**
   * Static entry point for code that holds only a MainActivity reference and the box view.
   */
  fun handleSearchClick(activity : MainActivity, searchBox : View) = activity.toggleSearchBox(searchBox)
 }
 override fun onNavigationItemSelected(item: MenuItem): Boolean {
  when (item.itemId) {
   R.id.nav_item_about->openActivity(Intent(this,AboutUsActivity::class.java))
   // The shared text is two string resources separated by a blank line, offered through a chooser
   // titled "Wallcraft".
   R.id.nav_item_share-> {val sharingIntent = Intent(android.content.Intent.ACTION_SEND)
    sharingIntent.type = "text/plain"
    val shareBodyText = resources.getString(R.string.share_text) + "\n\n" + resources.getString(R.string.share_link)
    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText)
    startActivity(Intent.createChooser(sharingIntent, "Wallcraft"))}
   R.id.nav_item_daily->openActivity(Intent(this,DailyActivity::class.java))
   R.id.nav_item_download->startActivity(Intent(this,DownloadsActivity::class.java))
   R.id.nav_item_fav-> startActivity(Intent(this, FavoritesActivity::class.java))
   R.id.nav_item_playlist-> startActivity(Intent(this, PlayListActivity::class.java))
   // Opens the privacy policy in whatever app handles the view intent.
   R.id.nav_item_policy-> {val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy.html"))
    startActivity(browserIntent)}
   // Nothing is cleared until the user confirms; the positive button runs ClearCacheDialogListener
   // and the negative button only dismisses.
   R.id.nav_item_clear-> {val alertDialog = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
    alertDialog.setTitle("Clear Cache")
     .setMessage("Are you sure you want to clear cache?")
    .setPositiveButton(android.R.string.yes, ClearCacheDialogListener)
    .setNegativeButton(android.R.string.no, null).show()}
  }
  // Runs after every item, including ids not listed above, and returning true marks the tapped
  // item as selected.
  findViewById<DrawerLayout>(ViewIds.drawer).closeDrawer(GravityCompat.START)
  return true
 }
}
