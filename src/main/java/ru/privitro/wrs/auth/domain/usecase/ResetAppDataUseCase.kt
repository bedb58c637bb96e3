/*
 * Contract for a suspend app data reset with no arguments or result.
 */
package ru.privitro.wrs.auth.domain.usecase

interface ResetAppDataUseCase {
    suspend fun execute()
}
