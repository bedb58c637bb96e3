/*
 * Passes each unhandled Event's content to the callback once; peekContent plus consume lets null
 * content through, unlike getContentIfNotHandled.
 */
package ru.privitro.wrs.core.livedata

import androidx.lifecycle.Observer

class EventObserverWithNull<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        if (value.hasBeenHandled.not()) {
            onEventUnhandledContent(value.peekContent())
            value.consume()
        }
    }
}
