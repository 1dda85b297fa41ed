/*
 * Error consumer for the downloads query; it drops errors, so no list arrives and the spinner
 * keeps running.
 */
package app.downloads

import io.reactivex.functions.Consumer

object LoadErrorIgnorer : Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        // Ignore errors
    }
}
