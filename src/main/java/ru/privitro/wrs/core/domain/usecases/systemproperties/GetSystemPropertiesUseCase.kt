/*
 * Declares the contract for loading the list of system property records as a Result.
 */
package ru.privitro.wrs.core.domain.usecases.systemproperties

import ru.privitro.wrs.core.data.local.systemproperties.SystemPropertyDBO

interface GetSystemPropertiesUseCase {
    suspend fun execute(): Result<List<SystemPropertyDBO>>
}
