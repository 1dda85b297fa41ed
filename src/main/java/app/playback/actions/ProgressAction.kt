/*
 * Playback progress callback: each pair goes to progressData through postValue, so it may be
 * called from any thread, and observers see only the latest pair when posts come quickly.
 */
package app.playback.actions

class ProgressAction(private val presenter: LiveDetailViewModel) :
    Function2<Long, Long, Unit> {

    override fun invoke(current: Long, total: Long) {
        presenter.postSeek(current, total)
    }

    /**
     * Packs both positions into one Progress value, current first, then total.
     */
    private fun LiveDetailViewModel.postSeek(current: Long, total: Long) {
        progressData.postValue(LiveDetailViewModel.Progress(current, total))
    }
}
