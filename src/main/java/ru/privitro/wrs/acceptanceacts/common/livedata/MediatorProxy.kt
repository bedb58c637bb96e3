package ru.privitro.wrs.acceptanceacts.common.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class MediatorProxy<T>(
    val mediatorLiveData: MediatorLiveData<T> = MediatorLiveData(),
    private val observe: ((value: T) -> Unit)? = null
) {
    private var source: LiveData<T>? = null

    fun setSource(value: LiveData<T>?) {
        // The old source is still held here, so it is detached before the new value replaces it.
        // The mediator never forwards from two sources.
        changeSource(source, value)
        source = value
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
