/*
 * One banner block from the content endpoint, parsed by Gson; content may be null, so callers must
 * handle its absence.
 */
package ru.privitro.wrs.ui.list.data.network

import com.google.gson.annotations.SerializedName

data class BannersContentResponseDTO(

    @SerializedName("name")
    val name: String?,

    @SerializedName("platform")
    val platform: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("content")
    val content: List<BannerContentResponseDTO>?
)
