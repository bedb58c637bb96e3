/*
 * Converts server DTOs into core model objects. toUser copies the user fields and throws
 * IllegalStateException when the id or level is missing, while toTemplates and toShops drop
 * entries lacking required fields, so their output can be shorter than their input.
 */
package ru.privitro.wrs.data.response

import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.core.model.Template
import ru.privitro.wrs.core.net.model.User
import ru.privitro.wrs.core.net.model.UserLevel

fun UserDTO.toUser(): User {
    return User().apply {
        id = checkNotNull(userId) { "User id is null" }.toInt()
        // this@toUser is required because User has properties of the same names; a bare login
        // would read the User's own field.
        login = this@toUser.login
        password = this@toUser.password
        firstName = this@toUser.firstName
        lastName = this@toUser.lastName
        roles = this@toUser.roles
        position = this@toUser.position
        authType = this@toUser.authType?.toInt()
        email = this@toUser.email
        // valueOf throws IllegalArgumentException unless the string matches a UserLevel constant
        // name exactly.
        level = UserLevel.valueOf(checkNotNull(this@toUser.level) { "User level is null" })
        personnelNumber = this@toUser.accountNumber
        this.balanceUnit = this@toUser.countryCode
        // A missing business directory id becomes -1.
        businessDirId = this@toUser.businessDirId?.toInt() ?: -1
    }
}

fun List<TemplateDTO>.toTemplates(): List<Template> {
    return mapNotNull { dto ->
        if (dto.id == null || dto.gradeProcessor == null) {
            return@mapNotNull null
        }

        Template().apply {
            id = dto.id
            name = dto.name ?: ""
            intervalStart = dto.intervalStart ?: ""
            intervalEnd = dto.intervalEnd ?: ""
            gradeProcessor = dto.gradeProcessor
            // Missing flags default differently: comment necessity to true, backdating to false.
            supervisorCommentNecessity = dto.supervisorCommentNecessity ?: true
            allowedBackdatingPlanning = dto.allowedBackdatingPlanning ?: false
            // Every mapped template is marked active regardless of the DTO.
            active = true
        }
    }
}

fun List<LinkedShopDTO>.toShops(): List<Shop> {
    // A shop is kept only when all of its address and coordinate fields are present; directorId
    // alone may be missing.
    return mapNotNull { dto ->
        if (dto.id == null || dto.sap == null || dto.locality == null || dto.address == null ||
            dto.city == null || dto.latitude == null || dto.longitude == null
        ) {
            return@mapNotNull null
        }

        Shop(
            id = dto.id,
            sap = dto.sap,
            locality = dto.locality,
            address = dto.address,
            city = dto.city,
            active = true,
            latitude = dto.latitude,
            longitude = dto.longitude
        ).apply {
            // directorId is set after construction, with 0 used when the server sends none.
            directorId = dto.directorId ?: 0L
        }
    }
}
