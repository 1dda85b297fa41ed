/*
 * Koin definition body that builds a new LiveDetailViewModel on each call from the scope's
 * WallpaperDataSource; parameters passed at injection are never read.
 */
package app.databinding

import app.playback.actions.LiveDetailViewModel
import com.alleria.wallcraft.data.WallpaperDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LiveDetailViewModelFactory : Function2<Scope, DefinitionParameters, LiveDetailViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LiveDetailViewModel {
        // Shares the WallpaperDataSource single with GalleryViewModel; construction throws if it
        // is unbound.
        val dataSource: WallpaperDataSource = scope.get()
        return LiveDetailViewModel(dataSource)
    }
}
