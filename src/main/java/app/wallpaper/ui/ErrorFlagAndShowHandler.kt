package app.wallpaper.ui

import com.alleria.wallcraft.data.remote.util.ApiError

/**
 * Error-path counterpart to FlagSetter — sets faveSuccessLiveData to the
 * opposite of the requested state and faveErrorLiveData to true.
 */
class ErrorFlagAndShowHandler(
    private val viewModel: WallpaperDetailViewModel,
    private val enabled: Boolean,
) : (ApiError) -> Unit {

    fun handleRequestError(e: ApiError) {
        viewModel.faveSuccessLiveData.postValue(!enabled)
        // Unlike ErrorFlagClearHandler, this also sets faveErrorLiveData, after the success flag
        // is reverted.
        viewModel.faveErrorLiveData.postValue(true)
    }

    override fun invoke(e: ApiError) = handleRequestError(e)
}
