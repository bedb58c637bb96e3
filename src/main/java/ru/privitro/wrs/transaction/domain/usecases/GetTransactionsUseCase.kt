/*
 * Declares the contract for getting a paged stream of transactions that match a filter, as a Flow
 * of PagingData.
 */
package ru.privitro.wrs.transaction.domain.usecases

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.transaction.domain.model.Transaction
import ru.privitro.wrs.transaction.domain.model.TransactionFilter

interface GetTransactionsUseCase {
    fun execute(transactionFilter: TransactionFilter): Flow<PagingData<Transaction>>
}
