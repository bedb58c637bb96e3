package ru.privitro.barcode.print.event

import androidx.annotation.StringRes

/**
 * Sealed class representing events related to the Zebra printing process.
 */
sealed class ZebraPrintEvent {

    /**
     * Event to display a message to the user.
     * @param messageResId The string resource ID of the message to show.
     */
    data class ShowMessage(@StringRes val messageResId: Int) : ZebraPrintEvent()

}
