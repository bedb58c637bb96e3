/*
 * Result-like state with three cases: Loading, Success holding data, and two error forms. Error
 * carries a message or an exception, and ErrorThrowable wraps any Throwable.
 */
package ru.privitro.wrs.core.ui

import android.content.Context
import androidx.annotation.StringRes
import ru.privitro.wrs.core.R

/**
 * Обертка аля Result, но позволяет добавить Loading стейт
 */
sealed class LoadState<out T> {

    object Loading : LoadState<Nothing>()

    class Success<out T>(val data: T) : LoadState<T>()

    /**
     * The private constructor is reached only through the public overloads, so each Error holds at
     * most one of text, resource id or exception.
     */
    class Error private constructor(
        private val textMessage: String?,
        @StringRes private val messageResId: Int?,
        private val exception: Exception?,
    ) : LoadState<Nothing>() {

        constructor(message: String) : this(message, null, null)

        constructor(exception: Exception) : this(null, null, exception)

        constructor(@StringRes messageResId: Int) : this(null, messageResId, null)

        constructor() : this(null, null, null)

        /**
         * Text comes before the resource id. An Error built only from an exception still shows the
         * generic string and ignores that exception's message.
         */
        fun getErrorText(context: Context): String {
            return when {
                textMessage != null -> textMessage
                messageResId != null -> context.getString(messageResId)
                else -> context.getString(R.string.core_unknown_error)
            }
        }

        /**
         * With no stored exception this returns a new empty Exception instead of null.
         */
        fun getException(): Exception = exception ?: Exception()
    }

    data class ErrorThrowable(val exception: Throwable) : LoadState<Nothing>()
}
