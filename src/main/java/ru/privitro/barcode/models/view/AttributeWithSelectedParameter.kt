/*
 * Pairs one attribute's id, name and type with its chosen parameter or a date string; either may
 * be null.
 */
package ru.privitro.barcode.models.view

import ru.privitro.barcode.models.AttributeType
import ru.privitro.barcode.models.local.ParameterEntity

data class AttributeWithSelectedParameter(
    val attributeId: Long,
    val attributeName: String,
    val attributeType: AttributeType,
    val parameter: ParameterEntity?,
    val attributeDateValue: String?
)
