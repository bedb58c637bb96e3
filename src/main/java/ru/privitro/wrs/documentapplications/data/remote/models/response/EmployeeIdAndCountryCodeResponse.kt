/*
 * Data class holding an employee id, read from the "tableNumber" key, and a country code; either
 * may be null.
 */
package ru.privitro.wrs.documentapplications.data.remote.models.response

import com.google.gson.annotations.SerializedName

data class EmployeeIdAndCountryCodeResponse(
    @SerializedName("tableNumber") val employeeId: String?,
    @SerializedName("countryCode") val countryCode: String?
)
