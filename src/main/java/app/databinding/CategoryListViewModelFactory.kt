package app.databinding

import app.category.CategoryViewModel2
import com.alleria.wallcraft.data.CategoryDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CategoryListViewModelFactory : Function2<Scope, DefinitionParameters, CategoryViewModel2> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CategoryViewModel2 {
        // Uses the same CategoryDataSource single as CategoryViewModelFactory, so both view models
        // share state.
        val dataSource: CategoryDataSource = scope.get()
        return CategoryViewModel2(dataSource)
    }
}
