package app.livedata

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    val pending = AtomicBoolean(false)

    override fun setValue(t: T?) {
        // Raised before super.setValue, so an observer called from inside that call finds the flag set.
        pending.set(true)
        super.setValue(t)
    }

    /**
     * All wrappers share one pending flag, so only the first to claim a value forwards it.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(
                "SingleLiveEvent",
                "Multiple observers registered but only one will be notified of changes."
            )
        }

// Wrap the observer so it is only notified while a value is pending
        super.observe(owner, SingleLiveEventObserver(this, observer))
    }

    companion object
}
