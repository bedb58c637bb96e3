package ru.privitro.wrs.recountgoods.domain.usecases

import ru.privitro.wrs.recountgoods.data.remote.IRestApi

class GetSapByShopIdUseCaseImpl(private val api: IRestApi) : GetSapByShopIdUseCase {
    override suspend fun execute(shopId: Long): String {
        // A shop without sap gives an empty string rather than an error.
        return api.getShopByShopId(shopId).sap ?: ""
    }
}
