/*
 * Koin definition that builds a FavoritesRepository with no arguments; the scope and parameters go
 * unused.
 */
package app.databinding

import com.alleria.wallcraft.data.source.FavoritesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FavoritesRepositoryFactory : Function2<Scope, DefinitionParameters, FavoritesRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): FavoritesRepository = FavoritesRepository()
}
