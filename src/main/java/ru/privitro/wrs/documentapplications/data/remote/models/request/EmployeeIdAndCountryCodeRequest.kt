/*
 * Gson request body carrying a user id, level and optional employee id sent as tableNumber.
 */
package ru.privitro.wrs.documentapplications.data.remote.models.request

import com.google.gson.annotations.SerializedName

data class EmployeeIdAndCountryCodeRequest(
    @SerializedName("userId") val userId: Long,
    @SerializedName("level") val level: String,
    @SerializedName("tableNumber") val employeeId: String?
)
