/*
 * Models one-off events for the settings screen, such as a snackbar whose text is a literal string
 * or a string resource.
 */
package ru.privitro.wrs.settings.presentation.state

import android.content.Context
import androidx.annotation.StringRes

sealed class SettingsSideEffect {
    data class Snackbar(
        val textMessage: String? = null,
        @StringRes val messageResId: Int? = null
    ) : SettingsSideEffect() {
        /**
         * Literal text wins over the resource id when both are set. If both are null, this throws
         * IllegalStateException.
         */
        fun getMessage(context: Context): String {
            return if (textMessage != null) {
                textMessage
            } else {
                if (messageResId != null) {
                    context.getString(messageResId)
                } else {
                    error("Snackbar side effect should have at least one non-null variable passed to constructor")
                }
            }
        }
    }
}
