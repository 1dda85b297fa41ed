/*
 * Koin definition that returns a fresh CategoryRepository and uses neither the scope nor the
 * parameters.
 */
package app.databinding

import com.alleria.wallcraft.data.source.CategoryRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CategoryRepositoryFactory : Function2<Scope, DefinitionParameters, CategoryRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CategoryRepository = CategoryRepository()
}
