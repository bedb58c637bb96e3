/*
 * Debounces text edits: each afterTextChanged calls beforeDelay at once and reschedules a single
 * pending callback, so onTextChanged runs only thresholdMs after the latest edit.
 */
package ru.privitro.wrs.acceptanceacts.ui

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher

abstract class ThresholdTextWatcher(val thresholdMs: Long) : TextWatcher {

    private val handler = Handler()

    private var lastRunnable: Runnable? = null

    var skipNextChange = false

    //вызывается с задержкой thresholdMs после последнего изменения текста
    abstract fun onTextChanged(s: Editable?)

    //вызывается сразу при каждом изменении текста
    abstract fun beforeDelay(s: Editable?)

    override fun afterTextChanged(s: Editable?) {
        if (skipNextChange) {
            return
        }

        beforeDelay(s)

        // Cancelling the previous runnable keeps one pending at most; e.g. edits at 0 and 200 ms
        // with thresholdMs 500 fire once, at 700 ms.
        lastRunnable?.let { handler.removeCallbacks(it) }

        val runnable = TextRunnable(s, this)
        lastRunnable = runnable
        handler.postDelayed(runnable, thresholdMs)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Runs any pending callback immediately instead of waiting; with nothing pending it does
     * nothing.
     */
    fun flush() {
        lastRunnable?.let {
            handler.removeCallbacks(it)
            it.run()
        }
    }

    private class TextRunnable(val s: Editable?, val thresholdTextWatcher: ThresholdTextWatcher) : Runnable {

        override fun run() {
            thresholdTextWatcher.onTextChanged(s)
            // Clearing it lets flush see that nothing is pending.
            thresholdTextWatcher.lastRunnable = null
        }

    }

}
