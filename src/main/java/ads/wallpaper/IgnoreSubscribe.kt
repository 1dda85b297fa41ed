/*
 * Takes the Disposable handed over on subscription and drops it; subscribeBy uses it when the
 * caller gives no subscribe callback.
 */
package ads.wallpaper

import io.reactivex.disposables.Disposable

object IgnoreSubscribe : (Disposable) -> Unit {
    override fun invoke(it: Disposable) {

    }
}
