/*
 * Asks OrdersRepository for the CRM origin base URL of userId and saves it through
 * CrmOriginBaseUrlRepository. When the URL is null, nothing is saved. Failures from either call
 * are passed to recordException and are not rethrown.
 */
package ru.privitro.wrs.onlineorders.domain.usecase

import ru.privitro.wrs.core.util.recordException
import ru.privitro.wrs.onlineorders.data.repository.OrdersRepository
import ru.privitro.wrs.onlineorders.domain.CrmOriginBaseUrlRepository

class FetchAndSaveCrmOriginBaseUrlUseCaseImpl(
    private val userId: Long,
    private val ordersRepository: OrdersRepository,
    private val crmOriginBaseUrlRepository: CrmOriginBaseUrlRepository
) : FetchAndSaveCrmOriginBaseUrlUseCase {

    override suspend fun execute() {
        // runCatching also catches CancellationException, so a cancellation here is recorded
        // instead of being propagated.
        runCatching {
            val originBaseUrlDto = ordersRepository.getCrmOriginBaseUrl(userId)
            originBaseUrlDto.crmOriginBaseUrl?.let { crmOriginBaseUrl ->
                crmOriginBaseUrlRepository.saveCrmOriginBaseUrl(crmOriginBaseUrl)
            }
        }.onFailure {
            recordException(it)
        }
    }
}
