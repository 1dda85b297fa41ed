/*
 * RxJava error consumer with an empty body, so reported errors are dropped.
 */
package app.daily

import io.reactivex.functions.Consumer

object DailyErrorIgnorer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        // Ignore errors
    }
}
