/*
 * Declares a paged search that returns matching SAP transactions as plain strings.
 */
package ru.privitro.wrs.support.domain.usecases

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface GetSapTransactionsUseCase {

    fun execute(query: String): Flow<PagingData<String>>
}
