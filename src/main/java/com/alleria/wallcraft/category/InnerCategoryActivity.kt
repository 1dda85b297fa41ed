/*
 * Shows the wallpapers of one category full-screen, reading its id, preview and title from the
 * launching intent and putting the preview and title in the toolbar. The gallery gets click and
 * scroll handlers that carry the preview and title. The view model's wallpapers are observed, and
 * this activity is registered as its load callback before loadCategory marks loading and starts
 * AdManager.loadAd. Load failures are shown in the StateLayout: an empty result gets a plain
 * message, and an error gets a CategoryRefreshAction.
 */
package com.alleria.wallcraft.category

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import ads.wallpaper.AdManager
import com.alleria.wallcraft.utils.GlideApp
import ads.wallpaper.showToast
import app.category.CategoryGalleryObserver
import app.category.CategoryScrollListener
import app.category.CategoryRefreshAction
import app.category.CategoryWallpapersViewModel
import app.category.InnerCategoryGalleryHandler
import app.category.InnerCategoryRefresh
import app.category.WallpaperClickHandler
import app.category.CategoryWallpapersViewModelProvider
import app.databinding.ViewIds
import com.alleria.wallcraft.App
import com.alleria.wallcraft.data.remote.util.ApiValidation
import com.alleria.wallcraft.utils.MyImageview
import com.alleria.wallcraft.utils.StateLayout
import com.alleria.wallcraft.views.galery.GalleryView
import de.appbound.wallcraft.R

class InnerCategoryActivity : AppCompatActivity(),
    CategoryWallpapersViewModel.CategoryLoadCallback {


    /**
     * The view model is built on first access through the delegate below, which is first reached
     * in onCreate.
     */
    private val viewModelLazy =
        lazy<CategoryWallpapersViewModel>(CategoryWallpapersViewModelProvider(this, null, null))

    override fun onValidationErrors(errors: List<ApiValidation>?) {

        // A null list is ignored, as is any field other than "message" and "field". Both of those
        // show the error state; "field" shows its message as a toast first.
        errors?.forEach { validation ->

            when (validation.field) {

                "message" -> {

                    onFirstPageError()

                }
                "field" -> {

                    showToast(validation.message)
                    onFirstPageError()

                }

            }

        }

    }

    override fun onFirstPageFailure() {
        findViewById<StateLayout>(ViewIds.stateLayout)

            .apply {

                // Unlike onFirstPageError, no refresh action is attached here and actionable is
                // turned off.
                text = "Nothing Found"

                actionable = false

                visibility = View.VISIBLE

            }
    }

    override fun onFirstPageError() {
        findViewById<StateLayout>(ViewIds.stateLayout)
            .showError(CategoryRefreshAction(this))
    }

    override fun finish() {
        super.finish()
        // Calling this after super.finish applies these animations to the closing transition.
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close)
    }


    /**
     * Holds -1 until onCreate reads the "id" extra.
     */
    var categoryId = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_category)

        // Bundle.getInt returns 0 when "id" is absent, so a missing id gives 0. The !! throws only
        // when the intent or its extras are null.
        categoryId = intent?.extras?.getInt("id")!!

        // getString returns null for a missing key, so a missing "preview" or "title" makes !!
        // throw.
        val preview = intent?.extras?.getString("preview")!!

        val title = intent?.extras?.getString("title")!!


        // The when has only an else branch, so every category id takes this path.
        when (categoryId) {


            else -> {
                GlideApp
                    .with(App.context)
                    .load(preview)
                    .into(findViewById<MyImageview>(ViewIds.toolbar_image))
                findViewById<AppCompatTextView>(ViewIds.toolbar_title).text = title
            }

        }


        findViewById<GalleryView>(ViewIds.gallery)
            .setOnItemClickListener(
                WallpaperClickHandler(
                    this,
                    preview, title
                )
            )

        // The cast throws ClassCastException if the gallery's layout manager is not a
        // GridLayoutManager.
        findViewById<GalleryView>(ViewIds.gallery)
            .addOnScrollListener(
                CategoryScrollListener(
                    findViewById<GalleryView>(ViewIds.gallery).layoutManager as GridLayoutManager,
                    this,
                    preview, title
                )
            )




        // The observer and callback are registered before loadCategory, so the first load's
        // results and failures reach them.
        viewModel.getWallpapers().observe(
            this,
            CategoryGalleryObserver(this, preview, title)
        )

        viewModel.setCallback(this)

        loadCategory()

    }


    fun loadCategory() {

        // Loading is flagged before the ad load starts.
        viewModel.setLoading(true)

        AdManager.loadAd(
            InnerCategoryGalleryHandler(this),
            InnerCategoryRefresh(this)
        )

    }


    val viewModel: CategoryWallpapersViewModel by viewModelLazy

}
