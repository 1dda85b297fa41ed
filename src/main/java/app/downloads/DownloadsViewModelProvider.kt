/*
 * Lazy initializer that gets DownloadsViewModel from Koin for the given owner, qualifier and
 * parameters. DownloadsFragment passes itself with both set to null.
 */
package app.downloads

import android.content.ComponentCallbacks
import androidx.lifecycle.LifecycleOwner
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelParameters
import org.koin.androidx.viewmodel.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DownloadsViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DownloadsViewModel {

    override fun invoke(): DownloadsViewModel {
        // The owner must also be ComponentCallbacks, as a fragment is, or this cast throws
        // ClassCastException.
        return (owner as ComponentCallbacks).getKoin().getViewModel(
            ViewModelParameters(
                DownloadsViewModel::class,
                owner,
                qualifier,
                parameters = parameters
            )
        )
    }
}
