/*
 * Declares a suspending lookup of an integer range that may be null.
 */
package ru.privitro.wrs.locationConfirmation.domain.usecases

interface GetAcceptableRangeUseCase {
    suspend fun execute(): Int?
}
