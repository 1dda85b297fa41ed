/*
 * Koin definition for WallpaperDetailViewModel. It takes two data sources from the scope and
 * ignores the definition parameters.
 */
package app.databinding

import app.wallpaper.ui.WallpaperDetailViewModel
import com.alleria.wallcraft.data.PlaylistDataSource
import com.alleria.wallcraft.data.WallpaperDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WallpaperDetailViewModelFactory : Function2<Scope, DefinitionParameters, WallpaperDetailViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): WallpaperDetailViewModel {
        val wallpaperSource: WallpaperDataSource = scope.get()
        // Under DataSourceModule's single binding, this is the same PlaylistDataSource instance
        // that the playlist view model receives.
        val playlistSource: PlaylistDataSource = scope.get()
        return WallpaperDetailViewModel(wallpaperSource, playlistSource)
    }
}
