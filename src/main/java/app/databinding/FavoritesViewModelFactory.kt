/*
 * Koin definition for FavoritesViewModel. It gets FavoritesDataSource from the scope and wraps it,
 * and it ignores the parameters.
 */
package app.databinding

import app.favorites.FavoritesViewModel
import com.alleria.wallcraft.data.FavoritesDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FavoritesViewModelFactory : Function2<Scope, DefinitionParameters, FavoritesViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): FavoritesViewModel {
        val dataSource: FavoritesDataSource = scope.get()
        return FavoritesViewModel(dataSource)
    }
}
