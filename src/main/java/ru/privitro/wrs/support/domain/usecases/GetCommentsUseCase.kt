/*
 * Declares the contract for streaming one issue's comments as paged data, with the caller choosing
 * the page size.
 */
package ru.privitro.wrs.support.domain.usecases

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.support.domain.model.remote.Comment

interface GetCommentsUseCase {

    fun execute(issueKey: String, size: Int): Flow<PagingData<Comment>>
}
