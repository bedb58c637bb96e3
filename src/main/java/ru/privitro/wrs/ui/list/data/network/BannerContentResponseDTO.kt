/*
 * One banner item inside a block's content list, parsed by Gson; every field except id is
 * nullable.
 */
package ru.privitro.wrs.ui.list.data.network

import com.google.gson.annotations.SerializedName

data class BannerContentResponseDTO(

    @SerializedName("id")
    val id: Int,

    @SerializedName("mediaLink")
    val mediaLink: String?,

    @SerializedName("link")
    val link: String?,

    @SerializedName("text")
    val text: String?,

    @SerializedName("switchTime")
    val switchTime: Int?,

    @SerializedName("attachmentQty")
    val attachmentQty: Int?
)
