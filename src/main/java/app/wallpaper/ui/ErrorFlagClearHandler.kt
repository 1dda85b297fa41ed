package app.wallpaper.ui

import com.alleria.wallcraft.data.remote.util.ApiError

/**
 * Error-path counterpart to FlagSetter — sets faveSuccessLiveData to the
 * opposite of the requested state.
 */
class ErrorFlagClearHandler(
    private val viewModel: WallpaperDetailViewModel,
    private val enabled: Boolean,
) : (ApiError) -> Unit {

    fun handleRequestError(e: ApiError) {
        // A failed add (enabled = true) publishes false; a failed remove publishes true.
        viewModel.faveSuccessLiveData.postValue(!enabled)
    }

    override fun invoke(e: ApiError) = handleRequestError(e)
}
