/*
 * Koin definition that builds a SearchViewModel around the SearchDataSource held in the scope.
 * Definition parameters are ignored.
 */
package app.databinding

import app.search.SearchViewModel
import com.alleria.wallcraft.data.SearchDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchViewModelFactory : Function2<Scope, DefinitionParameters, SearchViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SearchViewModel {
        val dataSource: SearchDataSource = scope.get()
        return SearchViewModel(dataSource)
    }
}
