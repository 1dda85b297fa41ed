/*
 * Handles a string result by posting false to loadingState first and then posting the string to
 * videoLiveData.
 */
package app.playback.actions

class SubmitTextAction(private val presenter: LiveDetailViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        presenter.run {
            loadingState.postValue(false)
            videoLiveData.postValue(p1)
        }
    }
}
