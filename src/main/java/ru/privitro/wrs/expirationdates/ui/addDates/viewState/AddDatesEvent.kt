/*
 * One-off screen events; ShowDatePicker asks for a date picker for one good, with an optional
 * existing date.
 */
package ru.privitro.wrs.expirationdates.ui.addDates.viewState

import ru.privitro.wrs.expirationdates.ui.addDates.ExpirationDateUI

sealed class AddDatesEvent {
    data class ShowDatePicker(val goodId: Long ,val gooDateUI: ExpirationDateUI?) : AddDatesEvent()
}
