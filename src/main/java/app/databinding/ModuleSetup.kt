package app.databinding

import app.category.CategoryViewModel
import app.category.CategoryWallpapersViewModel
import app.downloads.DownloadsViewModel
import app.favorites.FavoritesViewModel
import app.gallery.GalleryViewModel
import app.playback.actions.LiveDetailViewModel
import app.playlist.PlayListViewModel
import app.plans.viewmodel.PlansViewModel
import app.search.SearchViewModel
import app.wallpaper.ui.WallpaperDetailViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module

/**
 * ModuleSetup is itself the function value taking the receiver, so it can be passed wherever an
 * (Module) -> Unit is expected; invoke only forwards to configure.
 */
object ModuleSetup : (Module) -> Unit {
    override fun invoke(receiver: Module) {
        configure(receiver)
    }

    // Each view model is declared as a factory definition and then flagged as a view model.
    fun configure(receiver: Module) {

        // Each block runs the same steps. It builds the definition with a null first argument,
        // then attaches its own factory, then Kind.Factory. It then registers the definition on
        // receiver. Last, it passes that same definition object to setIsViewModel, after registration.
        val galleryDefinition = BeanDefinition<GalleryViewModel>(null, primaryType = GalleryViewModel::class)
        galleryDefinition.definition = GalleryViewModelFactory
        galleryDefinition.kind = Kind.Factory
        receiver.declareDefinition(galleryDefinition, Options(false, false))
        galleryDefinition.setIsViewModel()

        val categoryDefinition = BeanDefinition<CategoryViewModel>(null, primaryType = CategoryViewModel::class)
        categoryDefinition.definition = CategoryViewModelFactory
        categoryDefinition.kind = Kind.Factory
        receiver.declareDefinition(categoryDefinition, Options(false, false))
        categoryDefinition.setIsViewModel()

        val categoryListDefinition = BeanDefinition<CategoryWallpapersViewModel>(null, primaryType = CategoryWallpapersViewModel::class)
        categoryListDefinition.definition = CategoryListViewModelFactory
        categoryListDefinition.kind = Kind.Factory
        receiver.declareDefinition(categoryListDefinition, Options(false, false))
        categoryListDefinition.setIsViewModel()

        val downloadsDefinition = BeanDefinition<DownloadsViewModel>(null, primaryType = DownloadsViewModel::class)
        downloadsDefinition.definition = DownloadsViewModelFactory
        downloadsDefinition.kind = Kind.Factory
        receiver.declareDefinition(downloadsDefinition, Options(false, false))
        downloadsDefinition.setIsViewModel()

        val playListDefinition = BeanDefinition<PlayListViewModel>(null, primaryType = PlayListViewModel::class)
        playListDefinition.definition = PlaylistViewModelFactory
        playListDefinition.kind = Kind.Factory
        receiver.declareDefinition(playListDefinition, Options(false, false))
        playListDefinition.setIsViewModel()

        val favoritesDefinition = BeanDefinition<FavoritesViewModel>(null, primaryType = FavoritesViewModel::class)
        favoritesDefinition.definition = FavoritesViewModelFactory
        favoritesDefinition.kind = Kind.Factory
        receiver.declareDefinition(favoritesDefinition, Options(false, false))
        favoritesDefinition.setIsViewModel()

        // LiveDetailViewModel is built by LiveDetailViewModelFactory, so a change to that
        // factory changes this definition.
        val liveDetailDefinition = BeanDefinition<LiveDetailViewModel>(null, primaryType = LiveDetailViewModel::class)
        liveDetailDefinition.definition = LiveDetailViewModelFactory
        liveDetailDefinition.kind = Kind.Factory
        receiver.declareDefinition(liveDetailDefinition, Options(false, false))
        liveDetailDefinition.setIsViewModel()

        val wallpaperDetailDefinition = BeanDefinition<WallpaperDetailViewModel>(null, primaryType = WallpaperDetailViewModel::class)
        wallpaperDetailDefinition.definition = WallpaperDetailViewModelFactory
        wallpaperDetailDefinition.kind = Kind.Factory
        receiver.declareDefinition(wallpaperDetailDefinition, Options(false, false))
        wallpaperDetailDefinition.setIsViewModel()

        val plansDefinition = BeanDefinition<PlansViewModel>(null, primaryType = PlansViewModel::class)
        plansDefinition.definition = PlansViewModelFactory
        plansDefinition.kind = Kind.Factory
        receiver.declareDefinition(plansDefinition, Options(false, false))
        plansDefinition.setIsViewModel()

        val searchDefinition = BeanDefinition<SearchViewModel>(null, primaryType = SearchViewModel::class)
        searchDefinition.definition = SearchViewModelFactory
        searchDefinition.kind = Kind.Factory
        receiver.declareDefinition(searchDefinition, Options(false, false))
        searchDefinition.setIsViewModel()
    }
}
