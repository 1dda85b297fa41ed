/*
 * Koin definition that builds a DownloadsViewModel from the DownloadsDataSource in the scope.
 * Definition parameters play no part.
 */
package app.databinding

import app.downloads.DownloadsViewModel
import com.alleria.wallcraft.data.DownloadsDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DownloadsViewModelFactory : Function2<Scope, DefinitionParameters, DownloadsViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): DownloadsViewModel {
        val dataSource: DownloadsDataSource = scope.get()
        return DownloadsViewModel(dataSource)
    }
}
