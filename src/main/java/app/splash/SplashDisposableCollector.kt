/*
 * onSubscribe callback for splash requests; it gathers each Disposable in the activity's
 * subscriptions so pending requests can be disposed of together.
 */
package app.splash

import com.alleria.wallcraft.splash.SplashActivity
import io.reactivex.disposables.Disposable

/**
 * Keeps each request of the splash chain in the activity's subscriptions.
 */
class SplashDisposableCollector(private val activity: SplashActivity) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        activity.subscriptions.add(disposable)
    }
}
