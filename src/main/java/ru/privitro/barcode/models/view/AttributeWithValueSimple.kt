/*
 * Compact attribute value that is Serializable, so it can travel by Java serialization; parameter
 * id and date are optional.
 */
package ru.privitro.barcode.models.view

import ru.privitro.barcode.models.AttributeType
import java.io.Serializable

data class AttributeWithValueSimple(
    val attrId: Long,
    val attrType: AttributeType,
    val paramId: Long?,
    val dateValue: String?

): Serializable
