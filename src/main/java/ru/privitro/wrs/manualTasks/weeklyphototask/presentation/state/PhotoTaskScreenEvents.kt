/*
 * Events for the photo task screen, each carrying a string resource id, literal text, or nothing.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.presentation.state

import androidx.annotation.StringRes

sealed class PhotoTaskScreenEvents {
    data class ShowMessage(@StringRes val resId: Int) : PhotoTaskScreenEvents()

    data class ShowTextMessage(val text: String) : PhotoTaskScreenEvents()

    data object TaskClosed : PhotoTaskScreenEvents()
}
