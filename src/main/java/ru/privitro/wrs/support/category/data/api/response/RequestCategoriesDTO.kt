/*
 * Top-level response holding the category list from "categories" and an error message from
 * "error".
 */
package ru.privitro.wrs.support.category.data.api.response

import com.google.gson.annotations.SerializedName

data class RequestCategoriesDTO(
    @SerializedName("categories")
    val categoryTypes: List<CategoryDTO>?,
    @SerializedName("error")
    val errorMessage: String?
)
