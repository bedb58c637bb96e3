package ru.privitro.wrs.transaction.data.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import ru.privitro.wrs.transaction.data.remote.model.TransactionRequest
import ru.privitro.wrs.transaction.data.remote.model.TransactionResponse

/**
 * The leading slash resolves this path from the host root, not under the base URL's /api/. Non-2xx
 * replies return a Response instead of throwing.
 */
interface IRestApi {
    /**
     * возвращает список транзакций по заданным параметрам
     * @param body запрос со всеми параметрами для выборки: пагинация, сортировка, условия для фильтрации и тд
     * @return ответ с списком транзакций
     */
    @POST("/api/reports/cardNonStop")
    suspend fun getTransactions(
        @Body body: TransactionRequest,
    ): Response<List<TransactionResponse>>
}
