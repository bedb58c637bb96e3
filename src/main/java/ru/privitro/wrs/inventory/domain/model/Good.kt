/*
 * Parcelable good with its name, local code, and trimmed local code.
 */
package ru.privitro.wrs.inventory.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Good(
    val name: String,
    val localCode: String,
    val localCodeWithoutZeros: String,
) : Parcelable
