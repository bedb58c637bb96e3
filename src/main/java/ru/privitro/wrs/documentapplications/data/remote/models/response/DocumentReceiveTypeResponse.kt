/*
 * Gson model for one receive type; besides the "bukrs", id and name keys, it carries an action
 * string.
 */
package ru.privitro.wrs.documentapplications.data.remote.models.response

import com.google.gson.annotations.SerializedName

class DocumentReceiveTypeResponse(
    @SerializedName("bukrs") val be: String,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("action") val action: String,
)
