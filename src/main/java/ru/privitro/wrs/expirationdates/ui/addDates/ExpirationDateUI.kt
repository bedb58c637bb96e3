/*
 * Parcelable id and value pair, so instances can be put in a Bundle.
 */
package ru.privitro.wrs.expirationdates.ui.addDates

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExpirationDateUI(
    val id: Long,
    val value: Long
) : Parcelable
