/*
 * Bundles a group's id and name with attributes, each carrying an optional selected parameter or
 * date.
 */
package ru.privitro.barcode.models.view

data class GroupWithSelectedAttributes(
    val groupId: Long,
    val groupName: String,
    val attributes: List<AttributeWithSelectedParameter>
)
