/*
 * A no-argument callback that does nothing, for places that need a () -> Unit but have no action
 * to run.
 */
package ads.wallpaper

object NoOpCallback : () -> Unit {
    override fun invoke() {

    }
}
