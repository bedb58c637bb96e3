/*
 * One good inside a sendToSap body; attachment defaults to null when omitted.
 */
package ru.privitro.wrs.unsoldgoods.data.remote.model.request

data class UnsoldGoodRequest(
    val id: Int,
    val recount: Int,
    val comment: String,
    val attachment: String? = null,
    val quantityWriteOff: Int?
)
