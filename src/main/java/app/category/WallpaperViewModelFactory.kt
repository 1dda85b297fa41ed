package app.category

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelParameters
import org.koin.androidx.viewmodel.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Despite the class name, this resolves an InnerCategoryViewModel through Koin.
 */
internal class WallpaperViewModelFactory(
    private val owner: b.q.i_2,
    private val qualifier: Qualifier?,
    private val parametersProvider: ParametersDefinition?
) : () -> b.q.t {
    override fun invoke(): b.q.t {
        // The owner must also implement ComponentCallbacks, or this cast throws.
        return (owner as ComponentCallbacks).getKoin().getViewModel(
            ViewModelParameters(
                InnerCategoryViewModel::class,
                owner,
                qualifier,
                parameters = parametersProvider
            )
        )
    }
}
