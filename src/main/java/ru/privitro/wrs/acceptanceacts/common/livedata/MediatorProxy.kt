package ru.privitro.wrs.acceptanceacts.common.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class MediatorProxy<T>(
    val mediatorLiveData: MediatorLiveData<T> = MediatorLiveData(),
    private val observe: ((value: T) -> Unit)? = null
) {
    var source: LiveData<T>? = null
        set(value) {
            // The old source is still in field here, so it is detached before the new value
            // replaces it. The mediator never forwards from two sources.
            changeSource(field, value)
            field = value
        }

    private fun changeSource(source: LiveData<T>?, new: LiveData<T>?) {
        source?.let { mediatorLiveData.removeSource(it) }
        new?.let {
            mediatorLiveData.addSource(new) { result ->
                mediatorLiveData.value = result
                observe?.invoke(result)
            }
        }
    }
}
