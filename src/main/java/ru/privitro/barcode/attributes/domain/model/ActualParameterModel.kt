/*
 * Parcelable holder for one parameter id; @Parcelize generates the parceling code.
 */
package ru.privitro.barcode.attributes.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActualParameterModel(
        val parameterId: Long
) : Parcelable
