/*
 * Zero-argument factory that looks up CategoryWallpapersViewModel through the owner's Koin
 * instance each time it is invoked. The owner, qualifier and parameter definition are passed on
 * unchanged; a null qualifier and null parameters select the unqualified definition with no
 * parameters.
 */
package app.category

import android.content.ComponentCallbacks
import androidx.lifecycle.LifecycleOwner
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelParameters
import org.koin.androidx.viewmodel.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a CategoryWallpapersViewModel through Koin.
 */
internal class CategoryWallpapersViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parametersProvider: ParametersDefinition?
) : () -> CategoryWallpapersViewModel {
    override fun invoke(): CategoryWallpapersViewModel {
        // The owner must also implement ComponentCallbacks, or this cast throws.
        return (owner as ComponentCallbacks).getKoin().getViewModel(
            ViewModelParameters(
                CategoryWallpapersViewModel::class,
                owner,
                qualifier,
                parameters = parametersProvider
            )
        )
    }
}
