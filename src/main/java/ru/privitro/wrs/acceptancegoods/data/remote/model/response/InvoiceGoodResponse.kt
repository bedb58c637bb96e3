/*
 * Holds one good's localcode, name and status with its box count and checked box count.
 */
package ru.privitro.wrs.acceptancegoods.data.remote.model.response

import ru.privitro.wrs.acceptancegoods.common.GoodStatus

data class InvoiceGoodResponse (
    val localcode: String,
    val boxCount: Int,
    val checkedBoxCount: Int,
    val name: String,
    val status: GoodStatus
)
