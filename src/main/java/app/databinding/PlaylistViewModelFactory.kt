/*
 * Koin definition for PlayListViewModel. It resolves PlaylistDataSource from the scope and ignores
 * the definition parameters.
 */
package app.databinding

import app.playlist.PlayListViewModel
import com.alleria.wallcraft.data.PlaylistDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlaylistViewModelFactory : Function2<Scope, DefinitionParameters, PlayListViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PlayListViewModel {
        val dataSource: PlaylistDataSource = scope.get()
        return PlayListViewModel(dataSource)
    }
}
