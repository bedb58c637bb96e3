/*
 * Forwards the check straight to the repository and returns its Result unchanged, so any failure
 * comes from the repository itself.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.domain.usecases

import ru.privitro.wrs.acceptancegoods.selectorder.domain.repository.SelectOrderRepository

internal class CheckOrderSavedUseCaseImpl(private val selectOrderRepository: SelectOrderRepository) :
    CheckOrderSavedUseCase {

    override suspend fun execute(sap: String): Result<Unit> {
        return selectOrderRepository.checkOrderSavedInDatabase(sap = sap)
    }
}
