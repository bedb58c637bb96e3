/*
 * Turns remote label records into view Labels, filling defaults for missing fields and keeping
 * only attributes that have both an id and a type, then orders them newest first.
 */
package ru.privitro.barcode.models.view

import java.io.Serializable
import java.util.Date

import ru.privitro.barcode.models.remote.AttributeWithValue
import ru.privitro.barcode.models.remote.response.LabelContent

data class Label(
    val name: String,
    val code: String,
    val date: Date,
    val groupId: Long,
    val attributesWithSelectedValues: List<AttributeWithValueSimple>,
    val barcode: String = ""
) : Serializable {

    companion object Mapper {
        /**
         * A null input gives an empty list; otherwise each record maps to exactly one Label, so
         * duplicates are kept.
         */
        fun fromRemote(list: List<LabelContent>?): List<Label> {
            if (list == null) return listOf()
            // Labels are added in input order and then sorted by timestamp, descending; the sort
            // is stable, so equal dates keep input order.
            return mutableListOf<Label>().apply {
                // A missing name, code or barcode becomes "", groupId becomes -1, and createDate
                // becomes the current time, which puts that label first. A null dateValue becomes
                // the text "null" through string interpolation.
                list.forEach { item ->
                    add(
                        Label(
                            name = item.name ?: "",
                            code = item.localCode?.toString() ?: "",
                            date = item.createDate ?: Date(System.currentTimeMillis()),
                            groupId = item.groupId ?: -1,
                            attributesWithSelectedValues = item.attributes?.mapNotNull { attribute: AttributeWithValue ->
                                if (attribute.id == null || attribute.type == null) null
                                else
                                    AttributeWithValueSimple(
                                        attrId = attribute.id,
                                        attrType = attribute.type,
                                        paramId = attribute.parameterId,
                                        dateValue = "${attribute.dateValue}"
                                    )
                            } ?: listOf(),
                            barcode = item.barcode?.toString() ?: ""
                        )
                    )
                }
            }.sortedByDescending { it.date.time }
        }
    }
}
