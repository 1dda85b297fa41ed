/*
 * Koin definition that builds a PlansViewModel from the PlansDataSource resolved in the scope. The
 * parameters are ignored.
 */
package app.databinding

import app.plans.viewmodel.PlansViewModel
import com.alleria.wallcraft.data.PlansDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlansViewModelFactory : Function2<Scope, DefinitionParameters, PlansViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PlansViewModel {
        val dataSource: PlansDataSource = scope.get()
        return PlansViewModel(dataSource)
    }
}
