/*
 * Function object that resolves LiveDetailViewModel through Koin when invoked, suited to a lazy
 * initializer. It casts the owner to ComponentCallbacks to reach getKoin, so an owner that is not
 * also ComponentCallbacks, as an Activity is, fails with ClassCastException. The qualifier and
 * parameters go into ViewModelParameters unchanged.
 */
package app.playback.actions

import android.content.ComponentCallbacks
import androidx.lifecycle.LifecycleOwner
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelParameters
import org.koin.androidx.viewmodel.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelLazyInit(
    private val owner: LifecycleOwner,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?) :
        () -> LiveDetailViewModel {
  override fun invoke(): LiveDetailViewModel {
        return (owner as ComponentCallbacks).getKoin()
                .getViewModel(ViewModelParameters(LiveDetailViewModel::class, owner, qualifier, parameters = parameters))
    }
}
