/*
 * Declares how issues are fetched as paged data, filtered by open or archived status, by reporter
 * and by optional search text.
 */
package ru.privitro.wrs.support.domain.usecases

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.support.domain.common.IssueType
import ru.privitro.wrs.support.domain.model.remote.Issue

interface GetIssuesUseCase {

    fun execute(
        searchQuery: String,
        issueType: IssueType,
        reporter: String,
        pageSize: Int,
    ): Flow<PagingData<Issue>>
}
