/*
 * Koin definition that returns a new SearchRepository; the scope and parameters are not read.
 */
package app.databinding

import com.alleria.wallcraft.data.source.SearchRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchRepositoryFactory : Function2<Scope, DefinitionParameters, SearchRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SearchRepository = SearchRepository()
}
