package ru.privitro.wrs.recountgoods.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import java.net.UnknownHostException
import retrofit2.HttpException
import retrofit2.Response
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.recountgoods.R

/**
 * call sets the value directly and must run on the main thread; post may run from any thread.
 */
fun MutableLiveData<Event<Unit>>.call() {
    value = Event(Unit)
}

infix fun <T> MutableLiveData<Event<T>>.call(value: T) {
    this.value = Event(value)
}

@JvmName("callLiveData")
fun call(liveData: MutableLiveData<Event<Unit>>) = liveData.call()

infix fun <T> MutableLiveData<Event<T>>.post(value: T) {
    postValue(Event(value))
}

fun post(liveData: MutableLiveData<Event<Unit>>) = liveData post Unit

/**
 * Emits the text after every change, starting from the first edit rather than the current text.
 */
fun getQueryLiveData(editText: EditText): LiveData<String> {
    val liveData = MutableLiveData<String>()
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            liveData.value = s?.toString().orEmpty()
        }
    })
    return liveData
}

/**
 * Emits only after duration passes with no new source value; each change restarts the wait.
 */
fun <T> LiveData<T>.debounce(duration: Long = 1000L): LiveData<T> =
    MediatorLiveData<T>().also { mediator ->
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable { mediator.value = value }
        mediator.addSource(this) {
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, duration)
        }
    }

/**
 * Does nothing when the host activity is not an AppCompatActivity or has no action bar.
 */
fun Fragment.setActionBarSubtitle(title: String) {
    (activity as? AppCompatActivity)?.supportActionBar?.subtitle = title
}

@JvmName("setActionBarSubtitleOf")
fun setActionBarSubtitle(fragment: Fragment, title: String) = fragment.setActionBarSubtitle(title)

/**
 * Hands the result to the previous back stack entry, where getNavigationResultLiveData reads it.
 */
fun <T> setNavigationResult(fragment: Fragment, key: String, result: T) {
    fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}

fun <T> Fragment.getNavigationResultLiveData(key: String): MutableLiveData<T>? =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)

/**
 * Every failure type not listed falls back to the generic unknown-error text.
 */
fun Throwable.getMessageUI(context: Context): String = context.getString(
    when (this) {
        is UnknownHostException -> R.string.recount_network_error_msg
        is HttpException -> R.string.recount_message_common_server_error
        else -> R.string.recount_unknown_error
    }
)

fun TextView.setText(throwable: Throwable) {
    text = throwable.getMessageUI(context)
}

/**
 * Empty text gives null; non-numeric text makes toInt throw NumberFormatException.
 */
fun EditText.getValueInt() = if (this.text.toString().isEmpty()) null else this.text.toString().toInt()

/**
 * A successful response can still carry a null body. A non-2xx response throws HttpException.
 */
val <T> Response<T>.bodyIfSuccessful: T?
    get() = if (isSuccessful) body() else throw HttpException(this)
