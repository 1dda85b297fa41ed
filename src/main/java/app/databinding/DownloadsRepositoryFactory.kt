/*
 * Koin definition that returns a new DownloadsRepository; its scope and parameters are not used.
 */
package app.databinding

import com.alleria.wallcraft.data.source.DownloadsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DownloadsRepositoryFactory : Function2<Scope, DefinitionParameters, DownloadsRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): DownloadsRepository = DownloadsRepository()
}
