/*
 * Holds one unsold item as Gson parses it from a response. Recount, comment and attachment may be
 * null, and the attachment is read from the JSON key attachment.
 */
package ru.privitro.wrs.unsoldgoods.data.remote.model.response

import com.google.gson.annotations.SerializedName

data class UnsoldGoodResponse(
    var id: Int,
    var localcode: String,
    var name: String,
    var daysWithoutSales: Int,
    var quantity: Int,
    var lastDeliveryDate: String,
    var recount: Int? = null,
    var comment: String? = null,
    @SerializedName("attachment")
    var remoteAttachment: String? = null,
){
    companion object{
        const val LOCALCODE_PREFIX = "00000000000"
    }
}
