/*
 * Parcelable pairing a goods local code with its error text.
 */
package ru.privitro.wrs.writingoffgoods.domain.model.ui

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ErrorItemUI(
    val localCode: String,
    val textError: String,
) : Parcelable
