package ru.privitro.barcode.common

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData that represents [SingleLiveEvent]
 *
 * It is used to notify observer about event and only one time
 * It prevents double calling of event.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

  private val pending: AtomicBoolean = AtomicBoolean(false)

  @MainThread
  override fun observe(owner: LifecycleOwner,
                       observer: Observer<in T>) {
    // Delivers only if a value was set since the last delivery. The first observer to receive it
    // clears the flag, so each event reaches one observer.
    super.observe(owner) { t ->
      if (pending.compareAndSet(true,
                                false)) {
        observer.onChanged(t)
      }
    }
  }

  @MainThread
  public override fun setValue(value: T?) {
    // The flag must be set before super.setValue, which dispatches to active observers straight
    // away.
    pending.set(true)
    super.setValue(value)
  }

  companion object {

    private const val TAG = "SingleLiveEvent"
  }
}
