/*
 * Kotlin extension helpers for Android UI code. A SearchView's typed text becomes a LiveData
 * stream, and any LiveData can be debounced on the main thread. Fragments get a white-text
 * dismissable snackbar and keyboard hiding, and both do nothing when the fragment has no view.
 * Dates are turned into fixed-pattern strings, and getFirstNotNull picks the first non-null of
 * several candidates.
 */
package ru.privitro.wrs.supplies.common

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun SearchView.getQueryLiveData(): LiveData<String> {
    val liveData = MutableLiveData<String>()
    // Only typing pushes values. Submit returns true, so the search view takes no default submit
    // action, and calling this again replaces the listener set here.
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            liveData.value = newText
            return true
        }
    })
    return liveData
}

fun <T> LiveData<T>.debounce(delayMs: Long = 1000): MediatorLiveData<T> =
    MediatorLiveData<T>().also { mediator ->
        val handler = Handler(Looper.getMainLooper())
        // A single Runnable instance so removeCallbacks can cancel the pending post
        val runnable = Runnable {
            // `value` is the source LiveData's value when the runnable fires, not the value that
            // scheduled it, so the latest value is emitted.
            mediator.value = value
        }

        // Each source emission cancels the pending post and restarts the delay. With the default
        // of 1000 ms, emissions at 0 ms and 300 ms give one mediator update at about 1300 ms.
        mediator.addSource(this) {
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, delayMs)
        }
    }

fun Fragment.showSnack(@StringRes id: Int, duration: Int? = null) {
    view?.also {
        // The snackbar is created as LENGTH_LONG, and that length is replaced only when a duration
        // is passed.
        val snack = Snackbar.make(it, id, Snackbar.LENGTH_LONG).apply {
            view.findViewById<TextView>(R.id.snackbar_text)?.setTextColor(Color.WHITE)
            setAction("X") { dismiss() }
            duration?.let { d -> setDuration(d) }
        }
        snack.show()
    }
}

private fun hideKeyboard(context: Context, view: View) {
    with(context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
        hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun Fragment.hideKeyboard() {
    // The keyboard is hidden only when both a context and a view exist.
    context?.let { ctx ->
        view?.let {
            hideKeyboard(ctx, it)
        }
    }
}

fun Date.format(): String {
    val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    return format.format(this)
}

fun Date.toRfcDate(): String {
    // Gives eight digits for year, month and day, with no separators.
    val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    return format.format(this)
}

fun Date.toRfcTime(): String {
    val format = SimpleDateFormat("HHmmss", Locale.getDefault())
    return format.format(this)
}

fun Date.toLocalDate(): String {
    val timezone = Calendar.getInstance().timeZone
    val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    // Formats in the device's current zone, including daylight saving.
    format.timeZone = timezone
    return format.format(this)
}

fun Date.toDateTime(): String {
    val format = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
    return format.format(this)
}

fun <T> getFirstNotNull(default: T, vararg nullable: T?): T {
    // Candidates are checked in argument order. getFirstNotNull(0, null, 5, 7) returns 5, and
    // default is returned when all candidates are null or none are given.
    nullable.forEach {
        if (it != null)
            return it
    }
    return default
}
