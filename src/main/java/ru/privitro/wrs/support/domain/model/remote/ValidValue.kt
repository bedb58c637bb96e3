package ru.privitro.wrs.support.domain.model.remote

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes children recursively as ValidValue, so any nesting depth survives parcelling.
 */
@Parcelize
data class ValidValue(
    val value: Int,
    val label: String,
    val children: List<ValidValue>
) : Parcelable
