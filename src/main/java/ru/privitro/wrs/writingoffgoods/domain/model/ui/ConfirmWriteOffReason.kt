/*
 * Parcelable write-off reason with id, name and count, passable through Android bundles.
 */
package ru.privitro.wrs.writingoffgoods.domain.model.ui

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ConfirmWriteOffReason(
    val id: Int,
    val name: String,
    val count: Int,
) : Parcelable
