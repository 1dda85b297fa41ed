/*
 * Error consumer for the delete stream; it drops errors, so deleted is never set.
 */
package app.downloads

import io.reactivex.functions.Consumer

object DeleteErrorIgnorer : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        // Ignore errors
    }
}
