/*
 * Request body for sendToSap, carrying sap, date and the recounted goods.
 */
package ru.privitro.wrs.unsoldgoods.data.remote.model.request

data class SendToSapRequest(
    val sap: String,
    val date: String,
    val unsoldGoods: List<UnsoldGoodRequest>
)
