/*
 * Holds account data that Gson reads from JSON; every property is nullable, so a key missing from
 * the response leaves its property null.
 */
package ru.privitro.wrs.auth.data.response

import com.google.gson.annotations.SerializedName

/**
 * Two property names differ from their JSON keys: employeeId reads "tableNumber", and isFranchise
 * reads "isFranchisee".
 */
data class AccountDTO(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("roles")
    val roles: List<String>?,
    @SerializedName("authType")
    val authType: Int?,
    @SerializedName("tableNumber")
    val employeeId: String?,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("isFranchisee")
    val isFranchise: Boolean?,
    @SerializedName("login")
    val login: String?
)
