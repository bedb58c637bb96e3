/*
 * Turns an EditText into a StateFlow of its text: the flow starts empty, ignoring any text already
 * present, and a TextWatcher sets it after each edit.
 */
package ru.privitro.wrs.inventory.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

fun EditText.getQueryFlow(): StateFlow<String> {
    val flow = MutableStateFlow("")

    addTextChangedListener(object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // StateFlow skips emitting a value equal to its current one.
            flow.value = this@getQueryFlow.text.toString()
        }

    })

    return flow
}
