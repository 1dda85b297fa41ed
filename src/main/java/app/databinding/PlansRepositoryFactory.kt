/*
 * Koin definition that returns a new PlansRepository and ignores both of its arguments.
 */
package app.databinding

import com.alleria.wallcraft.data.source.PlansRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlansRepositoryFactory : Function2<Scope, DefinitionParameters, PlansRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PlansRepository = PlansRepository()
}
