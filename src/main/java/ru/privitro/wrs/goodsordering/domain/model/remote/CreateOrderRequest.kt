/*
 * Gson order-creation body listing goods, each a local code serialized as "localcode" plus a
 * fractional box count.
 */
package ru.privitro.wrs.goodsordering.domain.model.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateOrderRequest(val sap: String, val template: String, val goods: List<Goods>) {

    data class Goods constructor(
        @SerializedName("localcode") val localCode: String,
        val boxCount: Double
    )
}
