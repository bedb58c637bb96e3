/*
 * Contract for fetching user info, reported as a Long inside Result.
 */
package ru.privitro.wrs.shoplist.domain.usecases

interface GetUserInfoUseCase {
    suspend fun execute(): Result<Long>
}
