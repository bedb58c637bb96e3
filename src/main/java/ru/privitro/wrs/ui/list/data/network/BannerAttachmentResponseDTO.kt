/*
 * One attachment from the attachment endpoint, parsed by Gson; name and link may be null.
 */
package ru.privitro.wrs.ui.list.data.network

import com.google.gson.annotations.SerializedName

data class BannerAttachmentResponseDTO(

    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String?,

    @SerializedName("link")
    val link: String?
)
