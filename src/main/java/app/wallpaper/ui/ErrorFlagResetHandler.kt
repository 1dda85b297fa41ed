package app.wallpaper.ui

import com.alleria.wallcraft.data.remote.util.ApiError

/**
 * Error-path counterpart to FlagSetter — sets faveSuccessLiveData to the
 * opposite of the requested state.
 */
class ErrorFlagResetHandler(
    private val viewModel: WallpaperDetailViewModel,
    private val enabled: Boolean,
) : (ApiError) -> Unit {

    fun handleRequestError(e: ApiError) {
        // The ApiError is not inspected; every failure publishes the inverse of enabled.
        viewModel.faveSuccessLiveData.postValue(!enabled)
    }

    override fun invoke(e: ApiError) = handleRequestError(e)
}
