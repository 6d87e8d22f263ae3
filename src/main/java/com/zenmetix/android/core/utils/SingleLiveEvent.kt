/*
 * Delivery is gated by a flag: setValue raises it, and the first wrapped observer to see it clears
 * it. Later observers, and re-deliveries when a lifecycle restarts, find the flag down and skip
 * the value.
 */
package com.zenmetix.android.core.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** A LiveData whose value is delivered once, to one observer: a navigation or a message is not repeated when a view comes back. */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // compareAndSet lets only one observer consume each value; with two registered, the second
        // never sees it.
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        // Raised before super.setValue, which dispatches at once, so the flag is already up when
        // observers run.
        pending.set(true)
        super.setValue(value)
    }
}
