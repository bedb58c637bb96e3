/*
 * Carries product data parsed by Gson; name, groupId and localCode may each be null when absent.
 */
package ru.privitro.barcode.models.remote.response

import com.google.gson.annotations.SerializedName

data class ProductInfoResponse(

    @SerializedName("name")
    val name: String?,

    @SerializedName("groupId")
    val groupId: Long?,

    @SerializedName("localCode")
    val localCode: Long?

)
