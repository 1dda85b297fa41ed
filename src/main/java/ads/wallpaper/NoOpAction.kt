/*
 * A do-nothing callback for places where a () -> Unit is required.
 */
package ads.wallpaper

object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
