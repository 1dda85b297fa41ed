/*
 * Koin definition that creates a WallpaperRepository on each call; neither the scope nor the
 * parameters affect the result.
 */
package app.databinding

import com.alleria.wallcraft.data.source.WallpaperRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WallpaperRepositoryFactory : Function2<Scope, DefinitionParameters, WallpaperRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): WallpaperRepository {
        return WallpaperRepository()
    }
}
