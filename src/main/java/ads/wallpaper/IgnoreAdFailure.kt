/*
 * A stateless no-argument callback whose invoke does nothing.
 */
package ads.wallpaper

/**
 * Default failure callback for AdManager.loadAd, so failures are ignored.
 */
object IgnoreAdFailure : () -> Unit {
    override fun invoke() {

    }
}
