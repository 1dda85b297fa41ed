package app.playback.actions

class SubmitTextAction(private val host: WallpaperDetailLoadedFunction) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // Loading is switched off before the received string is posted to videoLiveData.
        host.presenter.run {
            loadingState.a(false)
            videoLiveData.a(p1)
        }
    }
}
