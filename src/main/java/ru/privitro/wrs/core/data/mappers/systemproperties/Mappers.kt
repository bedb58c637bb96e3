/*
 * Turns a server system property into a database row, or returns null when key, type or Russian
 * name is null or blank. The value is passed through as is.
 */
package ru.privitro.wrs.core.data.mappers.systemproperties

import ru.privitro.wrs.core.data.local.systemproperties.SystemPropertyDBO
import ru.privitro.wrs.core.data.response.systemproperties.SystemPropertyDTO

internal fun SystemPropertyDTO.toSystemPropertyDBO(): SystemPropertyDBO? {
    return if (!propertyKey.isNullOrBlank()
        && !type.isNullOrBlank() && !russianName.isNullOrBlank()
    ) {
        SystemPropertyDBO(
            propertyKey = this.propertyKey,
            value = this.value,
            type = this.type,
            russianName = this.russianName,
        )
    } else null
}
