/*
 * Loads system properties by delegating straight to the repository and returning its Result
 * unchanged, with no caching, mapping or error handling added here.
 */
package ru.privitro.wrs.core.domain.usecases.systemproperties

import ru.privitro.wrs.core.data.local.systemproperties.SystemPropertyDBO
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository

class GetSystemPropertiesUseCaseImpl(
    private val systemPropertyRepository: SystemPropertyRepository,
) : GetSystemPropertiesUseCase {

    override suspend fun execute(): Result<List<SystemPropertyDBO>> =
        systemPropertyRepository.getSystemProperties()
}
