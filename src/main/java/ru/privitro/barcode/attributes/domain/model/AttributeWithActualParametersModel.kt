/*
 * Parcelable pairing of an attribute id with its list of actual parameter models, which @Parcelize
 * writes element by element.
 */
package ru.privitro.barcode.attributes.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttributeWithActualParametersModel(
        val attributeId: Long,
        val actualParameters: List<ActualParameterModel>
) : Parcelable
