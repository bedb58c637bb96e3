/*
 * Gson model of a group that a category belongs to.
 */
package ru.privitro.wrs.support.category.data.api.response

import com.google.gson.annotations.SerializedName

data class GroupDTO(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
)
