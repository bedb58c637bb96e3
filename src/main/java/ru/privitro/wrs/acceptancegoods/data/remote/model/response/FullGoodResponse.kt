/*
 * Immutable good record holding barcode, name, localcode, group id, quantity and nested
 * FullBoxResponse list; boxCount is stored separately, not derived from boxes.
 */
package ru.privitro.wrs.acceptancegoods.data.remote.model.response

data class FullGoodResponse(
    val barcode: String,
    val boxCount: Long,
    val boxes: List<FullBoxResponse>,
    val groupId: Long,
    val localcode: String,
    val name: String,
    val quantity: Long
)
