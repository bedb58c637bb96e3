/*
 * Immutable bundle of a BoxRequest list, a checked-box count, a localcode and a GoodStatus.
 */
package ru.privitro.wrs.acceptancegoods.data.remote.model.request

import ru.privitro.wrs.acceptancegoods.common.GoodStatus

data class GoodRequest(
    val boxes: List<BoxRequest>,
    val checkedBoxCount: Int,
    val localcode: String,
    val status: GoodStatus
)
