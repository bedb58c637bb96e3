/*
 * Small helpers that turn a SearchView's typed text into LiveData and debounce any LiveData,
 * convert text to and from Base64 as UTF-8, count how many items to verify, and format dates.
 */
package ru.privitro.wrs.acceptancegoods.common

import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun SearchView.getQueryLiveData(): LiveData<String> = MutableLiveData<String>().apply {
    setOnQueryTextListener(object: SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(s: String): Boolean = true
        // Each keystroke sets the LiveData value, and returning true marks the change as handled.
        override fun onQueryTextChange(text: String) = apply { value = text }.let { true }
    })
}

// Emits the latest source value only after it has stayed unchanged for the given time
fun <T> LiveData<T>.debounce(duration: Long = 1000) = MediatorLiveData<T>().also { mediator ->
    val handler = Handler(Looper.getMainLooper())
    // The source's value is read when the runnable fires, so only the latest emission gets
    // through.
    val runnable = Runnable { mediator.value = value }

    mediator.addSource(this) {
        // Removing the pending post restarts the wait on every new emission.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, duration)
    }
}

private val UTF8_CHARSET: Charset by lazy {
    Charset.forName("UTF-8")
}

fun String.fromBase64(): String {
    return try {
        String(Base64.decode(this, Base64.DEFAULT), UTF8_CHARSET)
    } catch (ignored: Throwable) {
        // Input that fails to decode is returned unchanged.
        this
    }
}

fun String.toBase64(): String {
    return String(Base64.encode(this.toByteArray(), Base64.DEFAULT), UTF8_CHARSET)
}

// Percentage of the count, rounded up, but never less than one
fun calculateCountToVerify(count: Int, countOfVerify: Int): Int {
    // For 25 items at 10 percent, 2.5 rounds up to 3. For 0 items the result is 0, which the next
    // line turns into 1.
    val result = Math.ceil((count.toDouble() * countOfVerify) / 100).toInt()
    return if (result <= 0) 1 else result
}

fun Date.format(dateFormat: String = FORMAT_ISO8601): String = SimpleDateFormat(dateFormat, Locale.getDefault()).format(this)
