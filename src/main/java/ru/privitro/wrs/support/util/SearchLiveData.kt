/*
 * Debounces search text on the main looper: setQuery schedules the new value after the delay and
 * cancels any earlier pending one, while forceSearch publishes the pending value at once.
 */
package ru.privitro.wrs.support.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData

class SearchLiveData : LiveData<String> {

    constructor(delay: Long = DEFAULT_DELAY) {
        this.delay = delay
    }
    constructor(initialQuery: String, delay: Long = DEFAULT_DELAY): super(initialQuery){
        this.delay = delay
    }

    companion object{
        private const val DEFAULT_DELAY = 700L
    }

    private val delay: Long

    private var runnable: Runnable? = null

    private val handler = Handler(Looper.getMainLooper())

    fun setQuery(query: String) {
        if (query != value) {
            runnable?.let { handler.removeCallbacks(it) }
            runnable = Runnable {
                value = query
                // Clearing runnable after publishing lets forceSearch tell whether a query is
                // still waiting.
                runnable = null
            }
            handler.postDelayed(runnable!!, delay)
        } else {
            // Query is back to the current value: drop any pending search
            runnable?.let { handler.removeCallbacks(it) }
            runnable = null
        }
    }

    fun forceSearch(){
        runnable?.let {
            handler.removeCallbacks(it)
        }
        // Publishes the pending query synchronously and does nothing when no query is waiting.
        runnable?.run()
    }

}
