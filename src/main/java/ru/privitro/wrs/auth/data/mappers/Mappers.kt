/*
 * Converts server response objects into domain models, then combines several of those models into
 * one settings object. Most mappers fail fast: a missing required field raises
 * IllegalStateException through error(), so an incomplete response never yields a partly filled
 * model. The system-property mapper differs and returns null instead. mapToDomainAccountSettings
 * takes the results of the account, business direction and level mappers, plus the email and token
 * from the Keycloak result, and derives role-based flags from the account roles.
 */
package ru.privitro.wrs.auth.data.mappers

import ru.privitro.wrs.auth.data.response.AccountDTO
import ru.privitro.wrs.auth.data.response.AccountLevelDTO
import ru.privitro.wrs.auth.data.response.BusinessDirectionDTO
import ru.privitro.wrs.auth.data.response.KeycloakAuthResponseDTO
import ru.privitro.wrs.auth.data.response.KeycloakConfigResponseDTO
import ru.privitro.wrs.auth.data.response.SystemPropertyDTO
import ru.privitro.wrs.auth.domain.models.Account
import ru.privitro.wrs.auth.domain.models.AccountLevel
import ru.privitro.wrs.auth.domain.models.AccountSettings
import ru.privitro.wrs.auth.domain.models.BusinessDirection
import ru.privitro.wrs.auth.domain.models.KeycloakConfiguration
import ru.privitro.wrs.auth.domain.models.KeycloakInfo
import ru.privitro.wrs.core.data.local.systemproperties.SystemPropertyDBO
import ru.privitro.wrs.core.net.model.GeoCheck
import ru.privitro.wrs.core.net.model.UserLevel

/** Data Transfer Object -> Domain model mapping. */

internal fun AccountDTO.toDomainAccount(): Account = Account(
    id = id ?: error("AccountDTO id is null"),
    firstName = firstName ?: error("AccountDTO firstName is null"),
    lastName = lastName ?: error("AccountDTO lastName is null"),
    roles = roles ?: error("AccountDTO roles is null"),
    authType = authType ?: error("AccountDTO authType is null"),
    country = country,
    countryCode = countryCode,
    employeeId = employeeId,
    isFranchise = isFranchise,
    login = login,
)

/**
 * Id and both geo-check texts are mandatory. The texts are parsed later by GeoCheck.valueOfText
 * when the settings are built.
 */
internal fun BusinessDirectionDTO.toDomainBusinessDirection(): BusinessDirection = BusinessDirection(
    id = id ?: error("BusinessDirectionDTO id is null"),
    geoCheckStart = geoCheckStart ?: error("BusinessDirectionDTO geoCheckStart is null"),
    geoCheckFinish = geoCheckFinish ?: error("BusinessDirectionDTO geoCheckFinish is null"),
)

/**
 * Requires the oidc block and each of its six fields. The first null one aborts with a message
 * that names it.
 */
internal fun KeycloakConfigResponseDTO.toDomainKeycloakConfig(): KeycloakConfiguration {
    // A local copy of the nested block, so the reads below see a non-null value.
    val oidc = oidc ?: error("KeycloakConfigResponseDTO oidc parameter is null")
    return KeycloakConfiguration(
        authorizationEndpoint = oidc.authorizationEndpoint
            ?: error("KeycloakConfigResponseDTO authorizationEndpoint is null"),
        logoutEndpoint = oidc.endSessionEndpoint
            ?: error("KeycloakConfigResponseDTO endSessionEndpoint is null"),
        redirectURI = oidc.redirectURI ?: error("KeycloakConfigResponseDTO redirectURI is null"),
        logoutRedirectURI = oidc.logoutRedirectUri
            ?: error("KeycloakConfigResponseDTO logoutRedirectUri is null"),
        clientId = oidc.clientId ?: error("KeycloakConfigResponseDTO clientId is null"),
        scope = oidc.scope ?: error("KeycloakConfigResponseDTO scope is null"),
    )
}

/**
 * The token must be non-blank, but only the email is required from the user info. sesAvailable and
 * preferredUsername may stay null.
 */
internal fun KeycloakAuthResponseDTO.toDomainKeycloakInfo(): KeycloakInfo {
    val token = tokenInfo?.token
    // A blank token counts as missing, and the message then shows "null" or the blank text. After
    // this check the compiler treats token as a non-null String.
    if (token.isNullOrBlank()) error("KeycloakAuthResponseDTO token is $token")
    // Reading userInfo once into a local keeps all three field reads on the same object.
    val userInfo = userInfo
    // A null userInfo fails here with the email message, because no email can be read.
    return KeycloakInfo(
        token = token,
        email = userInfo?.email ?: error("KeycloakAuthResponseDTO email is null"),
        sesAvailable = userInfo?.sesAvailable,
        preferredUsername = userInfo?.preferredUsername,
    )
}

/**
 * level is stored as received. UserLevel.fromText interprets it when the settings are built.
 */
internal fun AccountLevelDTO.toDomainAccountLevel(): AccountLevel = AccountLevel(
    level = level ?: error("AccountLevelDTO level is null"),
)

/**
 * Unlike the other mappers, an incomplete entry produces null rather than an exception.
 */
internal fun SystemPropertyDTO.toSystemPropertyDBO(): SystemPropertyDBO? =
    if (!propertyKey.isNullOrBlank() && !type.isNullOrBlank() && !russianName.isNullOrBlank()) {
        // value is the only field passed through without a check.
        SystemPropertyDBO(propertyKey, value, type, russianName)
    } else {
        null
    }

/** Производит построение экземпляра [AccountSettings] на основании набора сущностей переданных с сервера. */
internal fun mapToDomainAccountSettings(
    account: Account,
    businessDirection: BusinessDirection,
    accountLevel: AccountLevel,
    email: String,
    token: String,
    baseUrl: String,
    sesAvailable: Boolean?,
    preferredUsername: String?,
): AccountSettings {
    // For roles ["ROLE_DIRECTOR", "ROLE_SUPERVISOR"] this gives "ROLE_DIRECTOR|ROLE_SUPERVISOR".
    // An empty list gives an empty string.
    val rolesString = account.roles.joinToString("|")
    // Either role is enough, so with the roles above isDirector is true.
    val isDirector = account.roles.contains("ROLE_DIRECTOR") || account.roles.contains("ROLE_SHOPDIR")
    // The two names are joined with one space, e.g. firstName "A" and lastName "B" give "A B".
    val name = "${account.firstName} ${account.lastName}"
    // Gives the same result as contains. The flag is stored as reviewByDirector.
    val isSupervisor = account.roles.any { it == "ROLE_SUPERVISOR" }

    // login falls back to the Keycloak email when the account has none. employeeId is trimmed, and
    // syncRequired is always true.
    return AccountSettings(
        token = token,
        login = account.login ?: email,
        baseUrl = baseUrl,
        businessDirectionId = businessDirection.id.toInt(),
        startGeoCheck = GeoCheck.valueOfText(businessDirection.geoCheckStart),
        finishGeoCheck = GeoCheck.valueOfText(businessDirection.geoCheckFinish),
        level = UserLevel.fromText(accountLevel.level),
        isDirector = isDirector,
        roles = rolesString,
        name = name,
        userId = account.id,
        employeeId = account.employeeId?.trim(),
        country = account.country,
        countryCode = account.countryCode,
        isFranchise = account.isFranchise,
        reviewByDirector = isSupervisor,
        syncRequired = true,
        authType = account.authType,
        sesAvailable = sesAvailable,
        preferredUsername = preferredUsername,
    )
}
