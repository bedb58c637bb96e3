/*
 * Gson model of one category. Every field is nullable, so the mapper skips or defaults absent
 * values.
 */
package ru.privitro.wrs.support.category.data.api.response

import com.google.gson.annotations.SerializedName

data class CategoryDTO(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("helpText")
    val helpText: String?,
    @SerializedName("groups")
    val groups: List<GroupDTO>?,
)
