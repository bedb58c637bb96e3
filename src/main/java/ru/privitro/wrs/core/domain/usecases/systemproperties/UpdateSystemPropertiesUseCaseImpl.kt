/*
 * Refreshes system properties by fetching them through the injected get use case and passing the
 * list to the repository's update.
 */
package ru.privitro.wrs.core.domain.usecases.systemproperties

import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository

class UpdateSystemPropertiesUseCaseImpl(
    private val systemPropertyRepository: SystemPropertyRepository,
    private val getSystemPropertiesUseCase: GetSystemPropertiesUseCase,
) : UpdateSystemPropertiesUseCase {

    override suspend fun execute(): Result<Unit> {
        try {
            val systemProperties = getSystemPropertiesUseCase.execute()
            // A failed fetch is rethrown so the catch below returns it as the failure, and update
            // is not called in that case.
            if (!systemProperties.isSuccess)
                throw systemProperties.exceptionOrNull()
                    ?: Exception("Unknown exception while getting system properties from server")
            systemPropertyRepository.update(systemProperties.getOrThrow())
            return Result.success(Unit)
        } catch (throwable: Throwable) {
            return Result.failure(throwable)
        }
    }
}
