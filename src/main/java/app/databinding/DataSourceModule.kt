/*
 * Binds each data source interface in a Koin module to the repository object that its factory
 * creates. Koin creates a single on its first lookup and reuses it after that, so all view-model
 * factories that resolve one interface share one repository.
 */
package app.databinding

import com.alleria.wallcraft.data.CategoryDataSource
import com.alleria.wallcraft.data.DownloadsDataSource
import com.alleria.wallcraft.data.FavoritesDataSource
import com.alleria.wallcraft.data.PlansDataSource
import com.alleria.wallcraft.data.PlaylistDataSource
import com.alleria.wallcraft.data.SearchDataSource
import com.alleria.wallcraft.data.WallpaperDataSource
import org.koin.core.module.Module

/**
 * Registers every data source as a single backed by its repository.
 */
object DataSourceModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The type argument is the key that scope.get looks up, so the repository each factory
        // returns must implement the interface named here.
        module.single<WallpaperDataSource>(definition = WallpaperRepositoryFactory)
        module.single<CategoryDataSource>(definition = CategoryRepositoryFactory)
        module.single<DownloadsDataSource>(definition = DownloadsRepositoryFactory)
        // PlaylistDataSource is looked up both by the playlist factory and by the wallpaper detail
        // factory.
        module.single<PlaylistDataSource>(definition = PlayListRepositoryFactory)
        module.single<FavoritesDataSource>(definition = FavoritesRepositoryFactory)
        module.single<PlansDataSource>(definition = PlansRepositoryFactory)
        module.single<SearchDataSource>(definition = SearchRepositoryFactory)
    }
}
