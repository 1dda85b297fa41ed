/*
 * Koin definition that creates a PlayListRepository on each call and uses neither the scope nor
 * the parameters.
 */
package app.databinding

import com.alleria.wallcraft.data.source.PlayListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlayListRepositoryFactory : Function2<Scope, DefinitionParameters, PlayListRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PlayListRepository = PlayListRepository()
}
