package app.wallpaper.ui

import android.content.ComponentCallbacks
import androidx.lifecycle.LifecycleOwner
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelParameters
import org.koin.androidx.viewmodel.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// resolves WallpaperDetailViewModel through the DI container of the given owner
class WallpaperViewModelFactory constructor(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> WallpaperDetailViewModel {
    override fun invoke(): WallpaperDetailViewModel {
        // owner must be a ComponentCallbacks, or the cast throws.
        return (owner as ComponentCallbacks).getKoin().getViewModel(
                ViewModelParameters(WallpaperDetailViewModel::class, owner, qualifier, parameters = parameters)
        )
    }
}
