/*
 * Adapts TextWatcher to three optional lambdas, forwarding each callback with its text converted
 * to a String; a callback whose lambda is unset does nothing.
 */
package ru.privitro.wrs.ui.view

import android.text.Editable
import android.text.TextWatcher

class TextWatcherEmptyImpl : TextWatcher {

    var onTextEvent: ((String, Int, Int, Int) -> Unit)? = null
    var afterTextEvent: ((String) -> Unit)? = null
    var beforeTextEvent: ((String, Int, Int, Int) -> Unit)? = null

    override fun afterTextChanged(p0: Editable?) {
        afterTextEvent?.invoke(p0.toString())
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        beforeTextEvent?.invoke(p0.toString(), p1, p2, p3)
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        onTextEvent?.invoke(p0.toString(), p1, p2, p3)

    }
}
