/*
 * Gson model for one document type; besides the "bukrs", id and name keys, it carries a period
 * string.
 */
package ru.privitro.wrs.documentapplications.data.remote.models.response

import com.google.gson.annotations.SerializedName

class DocumentTypeResponse(
    @SerializedName("bukrs") val be: String,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("period") val period: String
)
