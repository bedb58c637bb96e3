/*
 * Gson model for one document purpose, keyed by "bukrs" and a numeric id, with a display name.
 */
package ru.privitro.wrs.documentapplications.data.remote.models.response

import com.google.gson.annotations.SerializedName

class DocumentPurposeResponse(
    @SerializedName("bukrs") val be: String,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
