/*
 * Parcelable holder pairing a document id with its file name.
 */
package ru.privitro.wrs.priceprinting.domain.model.ui

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PrintPreview(
    val docId: String,
    val fileName: String
) : Parcelable
