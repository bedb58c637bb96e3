/*
 * Body of finishAcceptance: order number plus goods, box history and item history lists.
 */
package ru.privitro.wrs.acceptancegoods.data.remote.model.request

data class FinishAcceptanceRequest(
    val number: String,
    val goods: List<GoodRequest>,
    val boxHistory: List<BoxHistoryRequest>,
    val itemHistory: List<ItemHistoryRequest>,
)
