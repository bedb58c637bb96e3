/*
 * Contract for checking a saved order, with the outcome reported as a Result.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.domain.usecases

interface CheckOrderSavedUseCase {

    suspend fun execute(sap: String): Result<Unit>
}
