package app.databinding

import app.category.CategoryViewModel
import app.category.CategoryViewModel2
import app.downloads.DownloadsViewModel
import app.favorites.FavoritesViewModel
import app.gallery.GalleryViewModel
import app.playback.actions.LiveDetailViewModel
import app.playlist.PlayListViewModel
import app.plans.viewmodel.PlansViewModel
import app.search.SearchViewModel
import app.wallpaper.ui.WallpaperDetailViewModel

/**
 * ModuleSetup is itself the function value taking the receiver, so it can be passed wherever an
 * (a_2) -> Unit is expected; invoke only forwards to configure.
 */
object ModuleSetup : (i.a.c.e.a_2) -> Unit {
    override fun invoke(receiver: i.a.c.e.a_2) {
        configure(receiver)
    }

    // Each view model is declared as a factory definition and then flagged as a view model.
    fun configure(receiver: i.a.c.e.a_2) {

        // Each block runs the same steps. It builds the definition with a null first argument,
        // then attaches its own factory, then e_2.Factory. It then registers the definition on
        // receiver. Last, it passes that same definition object to a_2.a, after registration.
        val galleryDefinition = i.a.c.b.c_2<GalleryViewModel>(null, GalleryViewModel::class)
        galleryDefinition.a(WallpaperViewModelFactory)
        galleryDefinition.a(i.a.c.b.e_2.Factory)
        receiver.a(galleryDefinition, i.a.c.b.f_2(false, false))
        i.a.b.a.a.a_2.a(galleryDefinition)

        val categoryDefinition = i.a.c.b.c_2<CategoryViewModel>(null, CategoryViewModel::class)
        categoryDefinition.a(CategoryViewModelFactory)
        categoryDefinition.a(i.a.c.b.e_2.Factory)
        receiver.a(categoryDefinition, i.a.c.b.f_2(false, false))
        i.a.b.a.a.a_2.a(categoryDefinition)

        val categoryListDefinition = i.a.c.b.c_2<CategoryViewModel2>(null, CategoryViewModel2::class)
        categoryListDefinition.a(CategoryListViewModelFactory)
        categoryListDefinition.a(i.a.c.b.e_2.Factory)
        receiver.a(categoryListDefinition, i.a.c.b.f_2(false, false))
        i.a.b.a.a.a_2.a(categoryListDefinition)

        val downloadsDefinition = i.a.c.b.c_2<DownloadsViewModel>(null, DownloadsViewModel::class)
        downloadsDefinition.a(DownloadsViewModelFactory)
        downloadsDefinition.a(i.a.c.b.e_2.Factory)
        receiver.a(downloadsDefinition, i.a.c.b.f_2(false, false))
        i.a.b.a.a.a_2.a(downloadsDefinition)

        val playListDefinition = i.a.c.b.c_2<PlayListViewModel>(null, PlayListViewModel::class)
        playListDefinition.a(PlaylistViewModelFactory)
        playListDefinition.a(i.a.c.b.e_2.Factory)
        receiver.a(playListDefinition, i.a.c.b.f_2(false, false))
        i.a.b.a.a.a_2.a(playListDefinition)

        val favoritesDefinition = i.a.c.b.c_2<FavoritesViewModel>(null, FavoritesViewModel::class)
        favoritesDefinition.a(FavoritesViewModelFactory)
        favoritesDefinition.a(i.a.c.b.e_2.Factory)
        receiver.a(favoritesDefinition, i.a.c.b.f_2(false, false))
        i.a.b.a.a.a_2.a(favoritesDefinition)

        // LiveDetailViewModel is built by WallpaperListViewModelFactory, so a change to that
        // factory changes this definition.
        val liveDetailDefinition = i.a.c.b.c_2<LiveDetailViewModel>(null, LiveDetailViewModel::class)
        liveDetailDefinition.a(WallpaperListViewModelFactory)
        liveDetailDefinition.a(i.a.c.b.e_2.Factory)
        receiver.a(liveDetailDefinition, i.a.c.b.f_2(false, false))
        i.a.b.a.a.a_2.a(liveDetailDefinition)

        val wallpaperDetailDefinition = i.a.c.b.c_2<WallpaperDetailViewModel>(null, WallpaperDetailViewModel::class)
        wallpaperDetailDefinition.a(WallpaperDetailViewModelFactory)
        wallpaperDetailDefinition.a(i.a.c.b.e_2.Factory)
        receiver.a(wallpaperDetailDefinition, i.a.c.b.f_2(false, false))
        i.a.b.a.a.a_2.a(wallpaperDetailDefinition)

        val plansDefinition = i.a.c.b.c_2<PlansViewModel>(null, PlansViewModel::class)
        plansDefinition.a(PlansViewModelFactory)
        plansDefinition.a(i.a.c.b.e_2.Factory)
        receiver.a(plansDefinition, i.a.c.b.f_2(false, false))
        i.a.b.a.a.a_2.a(plansDefinition)

        val searchDefinition = i.a.c.b.c_2<SearchViewModel>(null, SearchViewModel::class)
        searchDefinition.a(SearchViewModelFactory)
        searchDefinition.a(i.a.c.b.e_2.Factory)
        receiver.a(searchDefinition, i.a.c.b.f_2(false, false))
        i.a.b.a.a.a_2.a(searchDefinition)
    }
}
