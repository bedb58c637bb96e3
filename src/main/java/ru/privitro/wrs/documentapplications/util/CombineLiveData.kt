package ru.privitro.wrs.documentapplications.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Holds combine(first, second) and recomputes it whenever either source changes; a source with no
 * value yet passes null.
 */
class CombineLiveData<A, B, R>(
    first: LiveData<A>,
    second: LiveData<B>,
    private val combine: (A?, B?) -> R
) : MediatorLiveData<R>() {

    init {
        addSource(first) { value = combine(it, second.value) }
        addSource(second) { value = combine(first.value, it) }
    }
}
