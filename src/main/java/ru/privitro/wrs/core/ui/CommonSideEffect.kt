/*
 * Sealed set of side effects shared by screens; Snackbar carries either raw text or a string
 * resource, resolved to text with a Context.
 */
package ru.privitro.wrs.core.ui

import android.content.Context
import androidx.annotation.StringRes

/**
 * Общие эффекты для всех экранов
 */
sealed class CommonSideEffect {
    data class Snackbar(
        val textMessage: String? = null,
        @StringRes val messageResId: Int? = null,
    ) : CommonSideEffect() {

        /**
         * Text wins over the resource id; with both null this throws IllegalStateException when
         * read, not when constructed.
         */
        fun getMessage(context: Context): String {
            return when {
                textMessage != null -> textMessage
                messageResId != null -> context.getString(messageResId)
                else -> error("Snackbar side effect should have at least one non-null variable passed to constructor")
            }
        }
    }
}
