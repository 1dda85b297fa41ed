/*
 * Forwards a change to the wrapped observer only if it atomically clears the event's pending flag
 * first.
 */
package app.livedata

import androidx.lifecycle.Observer

class SingleLiveEventObserver<T>(private val singleLiveEvent: SingleLiveEvent<T>, private val observer: Observer<in T>) : Observer<T> {
    override fun onChanged(t: T) {
        if (singleLiveEvent.pending.compareAndSet(true, false)) {
            observer.onChanged(t)
        }
    }
}
