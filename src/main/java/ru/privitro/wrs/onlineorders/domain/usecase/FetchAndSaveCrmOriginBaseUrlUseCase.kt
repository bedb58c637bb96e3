/*
 * Declares the single suspending action that FetchAndSaveCrmOriginBaseUrlUseCaseImpl implements.
 */
package ru.privitro.wrs.onlineorders.domain.usecase

interface FetchAndSaveCrmOriginBaseUrlUseCase {
    suspend fun execute()
}
