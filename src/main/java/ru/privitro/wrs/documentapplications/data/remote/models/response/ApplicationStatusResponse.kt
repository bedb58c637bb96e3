/*
 * Gson model for one application status: the "bukrs" key is read into be, followed by a numeric
 * id, a name and a category.
 */
package ru.privitro.wrs.documentapplications.data.remote.models.response

import com.google.gson.annotations.SerializedName

class ApplicationStatusResponse(
    @SerializedName("bukrs") val be: String,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("category") val category: String
)
