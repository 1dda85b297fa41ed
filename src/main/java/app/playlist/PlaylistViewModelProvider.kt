/*
 * Lazily supplies the PlayListViewModel for a lifecycle owner through Koin. The owner, an optional
 * qualifier and optional parameter definitions are stored at construction and passed on unchanged
 * when invoke runs.
 */
package app.playlist

import android.content.ComponentCallbacks
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelParameters
import org.koin.androidx.viewmodel.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PlaylistViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {

    // Resolves the PlayListViewModel for the owner through the owner's Koin instance
    override fun invoke(): ViewModel {
        // The owner must also implement ComponentCallbacks, as activities and fragments do. Any
        // other LifecycleOwner fails this cast with a ClassCastException.
        return (owner as ComponentCallbacks).getKoin().getViewModel(
            ViewModelParameters(PlayListViewModel::class, owner, qualifier, parameters = parameters)
        )
    }

}
