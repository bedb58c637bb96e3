/*
 * Immutable account record with an id, names, a role list, an integer auth type and several
 * nullable profile fields.
 */
package ru.privitro.wrs.auth.domain.models

data class Account(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val roles: List<String>,
    val authType: Int,
    val country: String?,
    val countryCode: String?,
    val employeeId: String?,
    val isFranchise: Boolean?,
    val login: String?
)
