/*
 * Koin definition body for GalleryViewModel: each call builds a new view model around the
 * WallpaperDataSource found in the scope, and the definition parameters are ignored.
 */
package app.databinding

import app.gallery.GalleryViewModel
import com.alleria.wallcraft.data.WallpaperDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GalleryViewModelFactory : Function2<Scope, DefinitionParameters, GalleryViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GalleryViewModel {
        // Resolves the shared WallpaperDataSource single; scope.get throws when that binding is
        // absent.
        val dataSource: WallpaperDataSource = scope.get()
        return GalleryViewModel(dataSource)
    }
}
