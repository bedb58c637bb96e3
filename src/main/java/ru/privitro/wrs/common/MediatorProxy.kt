/*
 * Wraps a MediatorLiveData whose single upstream source can be swapped at run time. Assigning
 * source detaches the previous LiveData and attaches the new one, and the same mediator is exposed
 * read-only or mutable.
 */
package ru.privitro.wrs.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

class MediatorProxy<T>(
    private val mediatorLiveData: MediatorLiveData<T> = MediatorLiveData(),
    private val observe: ((T) -> Unit)? = null
) {
    var source: LiveData<T>? = null
        set(value) {
            changeSource(field, value)
            field = value
        }
    val liveData: LiveData<T>
        get() = mediatorLiveData

    val mutableLiveData: MutableLiveData<T>
        get() = mediatorLiveData

    private fun changeSource(oldSource: LiveData<T>?, newSource: LiveData<T>?) {
        oldSource?.let {
            mediatorLiveData.removeSource(oldSource)
        }
        newSource?.let {
            // Each emitted value is copied into the mediator and passed to observe, but only while
            // the mediator has active observers.
            mediatorLiveData.addSource(newSource) {
                mediatorLiveData.value = it
                observe?.invoke(it)
            }
        }
    }
}
