/*
 * Turns Android UI events into LiveData and adds small helpers. A SearchView's text changes become
 * a LiveData stream. Any LiveData can be debounced so only its settled value passes on. A Fragment
 * can dismiss the soft keyboard.
 */
package ru.privitro.wrs.orgstruct.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * Replaces any query listener already set on this view. The result holds no value until the first
 * text change, and submits are consumed without emitting.
 */
fun SearchView.getQueryLiveData(): LiveData<String> {
    val searchQuery = MutableLiveData<String>()
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(s: String): Boolean = true
        override fun onQueryTextChange(s: String): Boolean {
            searchQuery.value = s
            return true
        }
    })
    return searchQuery
}

// Emits the latest source value only after no new value has arrived for [duration] ms.
fun <T> LiveData<T>.debounce(duration: Long = 1000L): MediatorLiveData<T> {
    val result = MediatorLiveData<T>()
    // Uses the main looper because the runnable sets the LiveData value directly.
    val handler = Handler(Looper.getMainLooper())
    // Reads the source's current value when it fires, not the value that scheduled it. With a 1000
    // ms duration, changes at 0 and 400 ms give one emission at 1400 ms.
    val runnable = Runnable { result.value = value }
    result.addSource(this) {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, duration)
    }
    return result
}

private fun hideKeyboard(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Does nothing when the fragment has no context or no view.
 */
fun Fragment.hideKeyboard() {
    if (context != null && view != null) {
        hideKeyboard(context!!, view!!)
    }
}
