/*
 * Koin definition for CategoryViewModel. It asks the scope for the CategoryDataSource and passes
 * it to the constructor, and it ignores the parameters.
 */
package app.databinding

import app.category.CategoryViewModel
import com.alleria.wallcraft.data.CategoryDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CategoryViewModelFactory : Function2<Scope, DefinitionParameters, CategoryViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CategoryViewModel {
        val dataSource: CategoryDataSource = scope.get()
        return CategoryViewModel(dataSource)
    }
}
