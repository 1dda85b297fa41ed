package ads.wallpaper

/**
 * Default failure callback for AdManager.loadAd, so failures are ignored.
 */
object NoOpCallback2 : () -> Unit {
    override fun invoke() {

    }
}
