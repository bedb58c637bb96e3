/*
 * Reads the range from a numeric system property through the repository.
 */
package ru.privitro.wrs.locationConfirmation.domain.usecases

import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository

class GetAcceptableRangeUseCaseImpl(
    private val systemPropertyRepository: SystemPropertyRepository
    ): GetAcceptableRangeUseCase {

    override suspend fun execute(): Int? {
        // The repository result is reduced to its right value, or null otherwise.
        return systemPropertyRepository
            .getNumberProperty("mobile.geolocation.distance")
            .rightOrNull()
    }
}
