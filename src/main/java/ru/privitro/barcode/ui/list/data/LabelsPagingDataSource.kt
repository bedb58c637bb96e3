/*
 * Loads labels from the repository one page at a time for the Paging library, keyed by an integer
 * position that starts at 0. Each page's remote content is mapped to view labels, and any
 * exception is reported as a load error.
 */
package ru.privitro.barcode.ui.list.data

import androidx.paging.PagingSource
import androidx.paging.PagingState

import ru.privitro.barcode.models.remote.requests.LabelsRequestBody
import ru.privitro.barcode.models.view.Label
import ru.privitro.barcode.repo.LabelsRepo
import ru.privitro.wrs.core.util.PagingUtils

class LabelsPagingDataSource(
    private val labelsRepo: LabelsRepo
) : PagingSource<Int, Label>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Label> {
        val position = params.key ?: 0
        return try {
            val labelsData =
                labelsRepo.getAllLabels(position, LabelsRequestBody.DEFAULT_PAGE_SIZE)
            val mappedData = Label.Mapper.fromRemote(labelsData.content)
            // Missing paging metadata falls back to one page of the request's default size. The
            // total passed to nextPage is totalPages times pageSize: for example, 3 pages of size
            // 20 give 60.
            val totalPages = labelsData.totalPages ?: 1
            val pageSize = labelsData.size ?: LabelsRequestBody.DEFAULT_PAGE_SIZE
            val nextKey = PagingUtils.nextPage(position, totalPages * pageSize, pageSize)
            val prevKey = PagingUtils.prevPage(position)
            LoadResult.Page(
                data = mappedData,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Returning an error result, rather than throwing, lets the paging machinery surface
            // the failure to its consumers.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Label>): Int? {
        return PagingUtils.refreshKey(state)
    }
}
