/*
 * Gives observers one stable LiveData whose values come from whichever LiveData is currently
 * assigned to source, and passes each value to the optional observe callback.
 */
package ru.privitro.wrs.support.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class MediatorProxy<T>(
    private val mediatorLiveData : MediatorLiveData<T> = MediatorLiveData(),
    private val observe: ((T) -> Unit)? = null
){

    fun getLiveData(): LiveData<T>  = mediatorLiveData

    private fun changeSource(old: LiveData<T>?, new: LiveData<T>?){
        old?.let { oldLiveData -> mediatorLiveData.removeSource(oldLiveData) }
        new?.let {
            mediatorLiveData.addSource(it) { data ->
                mediatorLiveData.value = data
                observe?.invoke(data)
            }
        }
    }

    var source: LiveData<T>? = null
        set(value) {
            // The old source is detached before the new one is added, and assigning null only
            // detaches.
            changeSource(field,value)
            field = value
        }
}
