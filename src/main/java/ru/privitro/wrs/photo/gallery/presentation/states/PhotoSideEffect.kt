/*
 * Side effects for the photo screen, where a snackbar carries either literal text or a string
 * resource id and turns it into text with a Context.
 */
package ru.privitro.wrs.photo.gallery.presentation.states

import android.content.Context
import androidx.annotation.StringRes

sealed class PhotoSideEffect {
    data class Snackbar(
        val textMessage: String? = null,
        @StringRes val messageResId: Int? = null
    ) : PhotoSideEffect() {
        /**
         * Literal text wins when both are set; with neither set, error throws
         * IllegalStateException.
         */
        fun getMessage(context: Context) =
            if (textMessage != null) {
                textMessage
            } else if (messageResId != null) {
                context.getString(messageResId)
            } else {
                error("Snackbar side effect should have at least one non-null variable passed to constructor")
            }
    }
}
