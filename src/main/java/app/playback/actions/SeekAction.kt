package app.playback.actions

class SeekAction(private val host: WallpaperDetailLoadedFunction) :
    Function2<Long, Long, Unit> {

    override fun invoke(current: Long, total: Long) {
        host.presenter.postSeek(current, total)
    }

    /**
     * Packs both positions into one Progress value, current first, then total.
     */
    private fun LiveDetailViewModel.postSeek(current: Long, total: Long) {
        progressData.a(LiveDetailViewModel.Progress(current, total))
    }
}
