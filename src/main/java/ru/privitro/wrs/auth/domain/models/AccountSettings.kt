/*
 * Immutable per-account settings: auth token, login, base URL and user data, reusing GeoCheck and
 * UserLevel from the network model.
 */
package ru.privitro.wrs.auth.domain.models

import ru.privitro.wrs.core.net.model.GeoCheck
import ru.privitro.wrs.core.net.model.UserLevel

/**
 * Here roles is one String, unlike the list in Account, and both geo checks and level may be null.
 */
data class AccountSettings(
    val token: String,
    val login: String,
    val baseUrl: String,
    val businessDirectionId: Int,
    val startGeoCheck: GeoCheck?,
    val finishGeoCheck: GeoCheck?,
    val level: UserLevel?,
    val isDirector: Boolean,
    val roles: String,
    val name: String,
    val userId: Int,
    val employeeId: String?,
    val country: String?,
    val countryCode: String?,
    val isFranchise: Boolean?,
    val reviewByDirector: Boolean,
    val syncRequired: Boolean,
    val authType: Int,
    val sesAvailable: Boolean?,
    val preferredUsername: String?
)
