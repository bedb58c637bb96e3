/*
 * One-off events for the printer screen: a snackbar message or a print success dialog.
 */
package ru.privitro.barcode.tscprinter.presentation.events

import android.content.Context

import androidx.annotation.StringRes

sealed class TscPrinterSideEffect {
    data class Snackbar(
        val textMessage: String? = null,
        @StringRes val messageResId: Int? = null,
    ) : TscPrinterSideEffect() {

        /**
         * Literal text takes precedence over the resource id; if both are null, error throws
         * IllegalStateException.
         */
        fun getMessage(context: Context): String = textMessage ?: messageResId?.let {
            context.getString(it)
        } ?: error("Snackbar side effect should have at least one non-null variable passed to constructor")
    }

    object PrintSuccessDialog : TscPrinterSideEffect()
}
