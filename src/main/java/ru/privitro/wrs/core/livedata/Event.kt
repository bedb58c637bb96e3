package ru.privitro.wrs.core.livedata

import androidx.lifecycle.MutableLiveData

/**
 * A value for LiveData that should be acted on once, such as a message or a navigation. The content
 * may be null; hasBeenHandled, not the content, tells whether it was used.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * Returns the content and marks it handled; null if it was handled before.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    /**
     * Returns the content even if it has already been handled.
     */
    fun peekContent(): T = content

    fun consume() {
        hasBeenHandled = true
    }
}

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
