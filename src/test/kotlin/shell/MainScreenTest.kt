/*
 * Drives MainActivity under Robolectric, with a BackendServer started fresh for each test. The
 * tests click real views, then read back views, fragments, started intents and SPManager settings.
 * setUp empties the settings through ShellTestSupport.startServer before each launch, and tearDown
 * stops Koin and the server so the next test's app can start cleanly. Each test builds its own
 * activity through launch. Clicks whose effects are posted are followed by idling the main looper
 * or by frames and pass, because Robolectric runs posted work only when the looper is stepped.
 */
package shell

import android.accounts.AccountManager
import android.text.Spanned
import android.text.style.UnderlineSpan
import ads.wallpaper.WallpaperFileCache
import app.rate.RateDialog
import app.search.SearchFragment
import com.alleria.wallcraft.about.AboutUsActivity
import com.alleria.wallcraft.daily.DailyActivity
import com.alleria.wallcraft.downloads.DownloadsActivity
import com.alleria.wallcraft.favorites.FavoritesActivity
import com.alleria.wallcraft.playList.PlayListActivity
import java.io.File
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.databinding.ViewIds
import com.alleria.wallcraft.App
import com.alleria.wallcraft.MainActivity
import com.alleria.wallcraft.data.sp.SPManager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import de.appbound.wallcraft.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import shell.ShellTestSupport.answerSignIn
import shell.ShellTestSupport.pass
import stubserver.BackendServer
import testing.waitFor

/** The main screen: tabs, drawer header sign-in/out, search box, drawer items. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = ShellTestSupport.startServer()
        // A rate index of 1 shows no rate dialog at launch, as the first test asserts, so the
        // other tests see an uncovered screen. It is set after startServer because that call
        // empties the settings.
        SPManager.rateIndex = 1
    }

    @After
    fun tearDown() = ShellTestSupport.tearDown(server)

    /**
     * setup() takes the activity through create, start and resume, so views, tabs and any "rate"
     * dialog exist when this returns.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Looks the header up on each call, so assertions always read the drawer's live header view.
     */
    private fun header(activity: MainActivity) = activity.findViewById<NavigationView>(ViewIds.nav_menu).getHeaderView(0)

    @Test
    fun mainShowsFourTabsWithIconsAndSignedOutHeader() {
        val activity = launch()
        val tabs = activity.findViewById<TabLayout>(ViewIds.tablayout)
        assertEquals(4, tabs.tabCount)
        (0 until 4).forEach { assertNotNull(tabs.getTabAt(it)!!.icon) }
        assertNull(activity.supportFragmentManager.findFragmentByTag("rate"))
        assertEquals(View.VISIBLE, header(activity).findViewById<View>(ViewIds.google).visibility)
        assertEquals(View.GONE, header(activity).findViewById<View>(ViewIds.rlUser).visibility)
        assertEquals("1.1.14", header(activity).findViewById<TextView>(ViewIds.version_txt).text.toString())
    }

    @Test
    fun headerSignsInWithGoogleAndSignsOut() {
        // The google_account property supplies the account that the sign-in returns; without it
        // the sign-in fails, as SplashTest shows.
        System.setProperty("google_account", "bob@example.com")
        val activity = launch()
        header(activity).findViewById<View>(ViewIds.google).performClick()
        // answerSignIn checks that the sign-in was started with request code 305 and hands its
        // intent back as an OK result. The header changes only after the backend confirms the
        // sign-in, hence the waitFor.
        answerSignIn(activity, 305)
        waitFor { header(activity).findViewById<View>(ViewIds.rlUser).visibility == View.VISIBLE }
        assertEquals(View.GONE, header(activity).findViewById<View>(ViewIds.google).visibility)
        assertEquals("bob@example.com", header(activity).findViewById<TextView>(ViewIds.email).text.toString())

        // Sign-out takes effect at once, with no waiting: the header flips back, the account of
        // the pkg_name type leaves AccountManager, and the token drops to the bare "Bearer "
        // prefix.
        header(activity).findViewById<View>(ViewIds.logout).performClick()
        assertEquals(View.VISIBLE, header(activity).findViewById<View>(ViewIds.google).visibility)
        assertEquals(View.GONE, header(activity).findViewById<View>(ViewIds.rlUser).visibility)
        assertEquals(0, AccountManager.get(App.appContext).getAccountsByType(App.appContext.getString(R.string.pkg_name)).size)
        assertEquals("Bearer ", SPManager.token)
    }

    @Test
    fun drawerOpensAndEachItemDoesItsJobAndClosesIt() {
        val activity = launch()
        val drawer = activity.findViewById<DrawerLayout>(ViewIds.drawer)
        val nav = activity.findViewById<NavigationView>(ViewIds.nav_menu)
        // Opens the drawer from the menu button, plays frames until it has settled, picks the item
        // and checks that the drawer closed again. It returns the next started intent, which
        // reading consumes, or null when the item started nothing.
        fun select(item: Int): Intent? {
            activity.findViewById<View>(ViewIds.menu).performClick()
            // The drawer slides open through computeScroll over frames, so checking isDrawerOpen
            // without them would see it still closed.
            ShellTestSupport.frames(drawer)
            assertTrue(drawer.isDrawerOpen(GravityCompat.START))
            nav.menu.performIdentifierAction(item, 0)
            ShellTestSupport.frames(drawer)
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
            return shadowOf(activity).nextStartedActivity
        }
        // Each of these items must start exactly the listed screen, compared by class name.
        mapOf(R.id.nav_item_about to AboutUsActivity::class.java, R.id.nav_item_daily to DailyActivity::class.java,
            R.id.nav_item_download to DownloadsActivity::class.java, R.id.nav_item_fav to FavoritesActivity::class.java,
            R.id.nav_item_playlist to PlayListActivity::class.java)
            .forEach { (item, screen) -> assertEquals(screen.name, select(item)!!.component!!.className) }

        // The share item wraps a text intent in a chooser; the text is share_text, a blank line,
        // then share_link.
        val chooser = select(R.id.nav_item_share)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(activity.getString(R.string.share_text) + "\n\n" + activity.getString(R.string.share_link), share.getStringExtra(Intent.EXTRA_TEXT))

        // The policy item starts a view intent on the policy page's address.
        val policy = select(R.id.nav_item_policy)!!
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals("https://policy.example/privacy-policy.html", policy.dataString)

        // A file under lives, beside the downloads directory, must be gone after the cache is
        // cleared.
        val live = File(File(WallpaperFileCache.getDownloadsDir()).parentFile, "lives/6.mp4")
        live.parentFile!!.mkdirs()
        live.writeBytes(byteArrayOf(1))
        // The clear item starts nothing, so select returns null; it asks in a dialog first, and
        // only the positive button clears.
        assertNull(select(R.id.nav_item_clear))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The deletion and the toast run from posted work, so the looper is idled before checking
        // them.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(live.exists())
        assertEquals("clear cache", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun searchBoxOpensSearchesReusesTheFragmentAndBackClosesIt() {
        val activity = launch()
        val box = activity.findViewById<View>(ViewIds.search_box)
        val input = activity.findViewById<EditText>(ViewIds.inputSearch)
        activity.findViewById<View>(ViewIds.icon_search).performClick()
        assertEquals(View.VISIBLE, box.visibility)
        assertTrue(activity.isSearchOpen)

        input.setText("dark")
        // The IME search action runs the first search, which adds a SearchFragment into
        // container_frame under the "search" tag.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val search = activity.supportFragmentManager.findFragmentByTag("search") as SearchFragment
        assertEquals(ViewIds.container_frame, search.id)
        // A second search through the search_action button must reuse the same fragment instance
        // and add no second SearchFragment.
        input.setText("light")
        activity.findViewById<View>(ViewIds.search_action).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(search === activity.supportFragmentManager.findFragmentByTag("search"))
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is SearchFragment })

        // The back button closes search only after delayed work, so 400 ms of looper time pass
        // first. With search closed, the next onBackPressed finishes the activity.
        activity.findViewById<View>(ViewIds.back).performClick()
        pass(400)
        assertFalse(activity.isSearchOpen)
        assertEquals(View.GONE, box.visibility)
        assertNull(activity.supportFragmentManager.findFragmentByTag("search"))
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rateDialogEveryFifthStartWithItsThreeButtons() {
        // Sets the rate index before launching, then returns the new activity with its "rate"
        // dialog, or null when none was shown.
        fun rate(index: Int): Pair<MainActivity, RateDialog?> {
            SPManager.rateIndex = index
            val activity = launch()
            return activity to activity.supportFragmentManager.findFragmentByTag("rate") as RateDialog?
        }
        // An index of 5 shows the dialog and leaves the index at 0. The google button opens the
        // store page for this package and dismisses the dialog.
        var (activity, dialog) = rate(5)
        assertEquals(0, SPManager.rateIndex)
        dialog!!.requireView().findViewById<View>(ViewIds.google).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("rate"))

        // Index 6 shows nothing and 10 shows the dialog again. Remind dismisses it but keeps
        // rateDialog true, so a later eligible launch asks again.
        assertNull(rate(6).second)
        rate(10).let { activity = it.first; dialog = it.second }
        dialog!!.requireView().findViewById<View>(ViewIds.remind).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("rate"))
        assertTrue(SPManager.rateDialog)

        // Index 0 also shows the dialog. Dontshow sets rateDialog false, after which even index 5
        // shows no dialog.
        rate(0).second!!.requireView().findViewById<View>(ViewIds.dontshow).performClick()
        assertFalse(SPManager.rateDialog)
        assertNull(rate(5).second)
    }

    @Test
    fun aboutScreenOpensTheLicencePageAndGoesBack() {
        // The About screen's toolbar shows its own title with selectBox hidden. The link text
        // carries exactly one UnderlineSpan, clicking it opens license_url, and the toolbar's back
        // button finishes the screen.
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val toolbar = activity.findViewById<View>(ViewIds.toolbar)
        assertEquals("AboutUs", toolbar.findViewById<TextView>(ViewIds.title).text.toString())
        assertEquals(View.GONE, toolbar.findViewById<View>(ViewIds.selectBox).visibility)
        val open = activity.findViewById<TextView>(ViewIds.open)
        assertEquals(1, (open.text as Spanned).getSpans(0, open.text.length, UnderlineSpan::class.java).size)
        open.performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(activity.getString(R.string.license_url), page.dataString)
        toolbar.findViewById<View>(ViewIds.back).performClick()
        assertTrue(activity.isFinishing)
    }
}
