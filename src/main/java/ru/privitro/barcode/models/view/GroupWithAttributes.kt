/*
 * Bundles a group's id and name with the attributes listed under it.
 */
package ru.privitro.barcode.models.view

import ru.privitro.barcode.models.local.AttributeWithParameters

data class GroupWithAttributes(
    val id: Long,
    val name: String,
    val attributes: List<AttributeWithParameters>
)
