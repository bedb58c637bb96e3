/*
 * TextWatcher that reacts only after the text changes, calling whichever single callback its
 * public constructor set.
 */
package ru.privitro.wrs.priceprinting.util

import android.text.Editable
import android.text.TextWatcher

class SimpleTextWatcher private constructor(
    private val onEditableChanged: ((Editable?, TextWatcher) -> Unit)?,
    private val onTextChanged: ((String?) -> Unit)?
): TextWatcher {

    constructor(onEditableChanged: ((Editable?, TextWatcher) -> Unit)?) : this(onEditableChanged, null)

    constructor(onTextChanged: (String?) -> Unit) : this(null, onTextChanged)

    override fun afterTextChanged(s: Editable?) {
        // Empty text is reported to the string callback as null.
        onTextChanged?.invoke(s?.toString()?.takeIf { it.isNotEmpty() })
        // The watcher passes itself so the callback can detach it while editing, as
        // validateLocalCode does.
        onEditableChanged?.invoke(s, this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
