/*
 * Koin definition that builds a CategoryWallpapersViewModel on each call. It ignores the
 * definition parameters.
 */
package app.databinding

import app.category.CategoryWallpapersViewModel
import com.alleria.wallcraft.data.CategoryDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CategoryListViewModelFactory : Function2<Scope, DefinitionParameters, CategoryWallpapersViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CategoryWallpapersViewModel {
        // This resolves through the scope, so a CategoryDataSource binding, such as
        // DataSourceModule's, must exist first.
        val dataSource: CategoryDataSource = scope.get()
        return CategoryWallpapersViewModel(dataSource)
    }
}
