package app.category

import android.content.ComponentCallbacks
import androidx.lifecycle.LifecycleOwner
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelParameters
import org.koin.androidx.viewmodel.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Despite the class name, this resolves a CategoryViewModel2 through Koin.
 */
internal class WallpaperViewModelFactory(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parametersProvider: ParametersDefinition?
) : () -> CategoryViewModel2 {
    override fun invoke(): CategoryViewModel2 {
        // The owner must also implement ComponentCallbacks, or this cast throws.
        return (owner as ComponentCallbacks).getKoin().getViewModel(
            ViewModelParameters(
                CategoryViewModel2::class,
                owner,
                qualifier,
                parameters = parametersProvider
            )
        )
    }
}
