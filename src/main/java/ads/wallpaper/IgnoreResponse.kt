/*
 * Takes any value, including null, and drops it; subscribeBy uses it when the caller gives no
 * response callback.
 */
package ads.wallpaper

object IgnoreResponse : (Any?) -> Unit {
    override fun invoke(it: Any?) {

    }
}
