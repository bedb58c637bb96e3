/*
 * Represents loading as in progress, success or failure; a failure may carry a string resource id,
 * a message, both or neither.
 */
package ru.privitro.wrs.documentapplications.model

import androidx.annotation.StringRes

sealed class LoadingState {
    data class Failure(
        @StringRes val messageResId: Int? = null,
        val message: String? = null
    ) : LoadingState()
    object InProgress : LoadingState()
    object Success : LoadingState()
}
