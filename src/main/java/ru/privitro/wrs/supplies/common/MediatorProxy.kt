/*
 * Wraps a MediatorLiveData so that its single upstream can be swapped at runtime. Assigning source
 * detaches the previous LiveData and attaches the new one. Each value from the new source is then
 * copied into liveData and passed to the optional observe callback.
 */
package ru.privitro.wrs.supplies.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class MediatorProxy<T>(
    private val mediatorLiveData: MediatorLiveData<T> = MediatorLiveData(),
    private val observe: ((T) -> Unit)? = null
) {
    val liveData: LiveData<T>
        get() = mediatorLiveData

    var source: LiveData<T>? = null
        set(value) {
            // This runs before the field is overwritten, so the old source is still known and can
            // be removed.
            changeSource(field, value)
            field = value
        }

    private fun changeSource(oldSource: LiveData<T>?, newSource: LiveData<T>?) {
        if (oldSource != null) {
            mediatorLiveData.removeSource(oldSource)
        }
        if (newSource != null) {
            mediatorLiveData.addSource(newSource) {
                mediatorLiveData.value = it
                observe?.invoke(it)
            }
        }
    }
}
