package ru.privitro.wrs.core.livedata

import androidx.lifecycle.MutableLiveData

fun <T> T.toEvent() = Event(this)

/**
 * call sets the value directly and must run on the main thread; post may run from any thread.
 */
inline fun MutableLiveData<Event<Unit>>.call() {
    value = Event(Unit)
}

inline fun <T : Any?> MutableLiveData<Event<T>>.call(value: T) {
    this.value = Event(value)
}

inline fun MutableLiveData<Event<Unit>>.post() {
    postValue(Event(Unit))
}

inline fun <T : Any?> MutableLiveData<Event<T>>.post(value: T) {
    postValue(Event(value))
}
