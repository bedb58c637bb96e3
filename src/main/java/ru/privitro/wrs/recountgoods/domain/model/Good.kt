/*
 * Parcelable good holding a name, a local code and a shortened form of that code.
 */
package ru.privitro.wrs.recountgoods.domain.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Good(
    val name: String,
    val localCode: String,
    val localCodeWithoutZeros: String
): Parcelable
