package ru.privitro.wrs.acceptanceacts.common.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that delivers each value set via setValue() at most once.
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue().
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

	private val pending = AtomicBoolean(false)

	@MainThread
	override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

		// Forward only values that have not been consumed yet
		super.observe(owner) { value ->
			if (pending.compareAndSet(true, false)) {
				// compareAndSet clears the flag for the first observer, so with several observers
				// only one receives each value.
				observer.onChanged(value)
			}
		}
	}

	@MainThread
	override fun setValue(value: T?) {
		// The flag must be set before super.setValue, because that call dispatches to active
		// observers right away.
		pending.set(true)
		super.setValue(value)
	}
}
