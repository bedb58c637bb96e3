/*
 * Declares the contract for refreshing stored system properties, reporting success or failure.
 */
package ru.privitro.wrs.core.domain.usecases.systemproperties

interface UpdateSystemPropertiesUseCase {
    suspend fun execute(): Result<Unit>
}
