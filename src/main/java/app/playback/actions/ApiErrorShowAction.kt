/*
 * Error callback that ignores the ApiError it is given and posts the opposite of the enabled flag
 * to the LiveDetailViewModel's faveState. Its body matches ApiErrorHideAction.
 */
package app.playback.actions

import com.alleria.wallcraft.data.remote.util.ApiError

class ApiErrorShowAction(
    private val presenter: LiveDetailViewModel,
    private val enabled: Boolean
) :
    Function1<ApiError, Unit> {

    override fun invoke(it: ApiError) {
        presenter.onApiError(it)
    }

    private fun LiveDetailViewModel.onApiError(e: ApiError) {
        faveState.postValue(!enabled)
    }
}
