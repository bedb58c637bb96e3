package ru.privitro.wrs.recountgoods.domain.usecases

interface GetSapByShopIdUseCase {
    /**
     * Failures are thrown to the caller rather than wrapped.
     */
    suspend fun execute(shopId: Long): String
}
