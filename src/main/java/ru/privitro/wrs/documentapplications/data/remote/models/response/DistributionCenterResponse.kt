/*
 * Gson model for one distribution center; unlike the other lookup models, its id is a String.
 */
package ru.privitro.wrs.documentapplications.data.remote.models.response

import com.google.gson.annotations.SerializedName

class DistributionCenterResponse(
    @SerializedName("bukrs") val be: String,
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
)
