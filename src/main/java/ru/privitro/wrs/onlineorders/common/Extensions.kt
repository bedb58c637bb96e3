/*
 * Small UI helpers that expose a SearchView's typed text as LiveData, debounce any LiveData on the
 * main thread, show or hide the soft keyboard for a view, and format a Double as money with
 * exactly two decimals.
 */
package ru.privitro.wrs.onlineorders.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import java.text.DecimalFormat

fun SearchView.getQueryLiveData(): LiveData<String> {
    val queryLiveData = MutableLiveData<String>()
    // This replaces any query listener already set on the view; submit is consumed without
    // emitting, so only text changes reach the LiveData.
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(s: String): Boolean {
            return true
        }

        override fun onQueryTextChange(text: String): Boolean {
            queryLiveData.value = text
            return true
        }
    })
    return queryLiveData
}

fun <T> LiveData<T>.debounce(duration: Long = 1000L): MediatorLiveData<T> {
    val source = this
    return MediatorLiveData<T>().apply {
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable { this.value = source.value }

        // Each new source value cancels the pending post and schedules a fresh one, so the
        // mediator emits source.value only after duration ms of quiet. For example, values at 0,
        // 400 and 900 ms with the 1000 ms default give a single emission near 1900 ms.
        addSource(source) {
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, duration)
        }
    }
}

fun View.focusAndShowKeyboard() {
    fun View.showTheKeyboardNow() {
        if (isFocused) {
            // post runs the request after the view's queued work, and the isFocused check skips it
            // when requestFocus did not succeed.
            post {
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
    requestFocus()
    if (hasWindowFocus()) {
        showTheKeyboardNow()
    } else {
        // Without window focus, showing the keyboard waits until the window first gains focus; the
        // listener then removes itself, so it fires only once.
        viewTreeObserver.addOnWindowFocusChangeListener(object  : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    showTheKeyboardNow()
                    viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

fun Double.toMoneyFormat(): String {
    // Pattern "0" keeps at least one integer digit, and the fraction limits fix two decimals. For
    // example, 5.0 becomes "5.00" and 0.456 becomes "0.46" under the default half-even rounding;
    // the decimal separator follows the default locale.
    return DecimalFormat("0").apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }.format(this)
}
