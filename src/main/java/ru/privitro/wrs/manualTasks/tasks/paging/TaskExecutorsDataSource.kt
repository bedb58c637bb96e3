/*
 * Pages a task's executors from the REST API, using an item offset as the paging key. Each
 * returned item is mapped, together with its separately fetched attachments, into
 * ExecutorTaskInfoForAuthor.
 */
package ru.privitro.wrs.manualTasks.tasks.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import retrofit2.HttpException

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.util.PagingUtils
import ru.privitro.wrs.data.AttachmentUI
import ru.privitro.wrs.data.ExecutorTaskInfoForAuthor
import ru.privitro.wrs.manualTasks.tasks.mappers.ResponsesTasksMapper
import ru.privitro.wrs.net.wrs.net.RestApiClient

class TaskExecutorsDataSource(
    private val name: String,
    private val taskId: Long,
    private val status: String? = null,
    private val userId: Long
) : PagingSource<Int, ExecutorTaskInfoForAuthor>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ExecutorTaskInfoForAuthor> {
        return try {
            // The key is an item offset, not a page number. The first load has no key and starts
            // at offset 0.
            val page = params.key ?: 0
            // The server gets a page index derived from the offset, so offset 40 with loadSize 20
            // asks for page 2. Empty name or status filters are sent as null.
            val response = RestApiClient.getApiInterface()?.getTaskSimple(
                taskId,
                params.loadSize,
                page / params.loadSize,
                if (name == "") null else name,
                if (status == "") null else status
            )
            if (response != null && response.isSuccessful) {
                val listTasks = response.body()?.map {
                    // This makes one extra request per item. A failed attachment request gives
                    // that item an empty list and does not fail the page.
                    val listAtt = getAtt(it.id)
                    ResponsesTasksMapper.map(it, listAtt, userId)
                } ?: listOf()

                // With offset 40 and loadSize 20, prevKey is 20 and nextKey is 60. An empty page
                // sets nextKey to null, which stops forward paging.
                LoadResult.Page(
                    data = listTasks,
                    prevKey = if (page == 0) null else page - params.loadSize,
                    nextKey = if (listTasks.isNotEmpty()) page + params.loadSize else null
                )
            } else {
                LoadResult.Error(HttpException(response))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    private suspend fun getAtt(taskId: Long): List<AttachmentUI> {
        // Get Attachment
        return try {
            RestApiClient.getApiInterface()?.getChildTaskAttachments(taskId)?.attachments?.map {
                // Attachment URLs are made absolute by prefixing the configured server address and
                // a slash.
                AttachmentUI(
                    it.name, it.type, AppSettings.getInstance().fullyServer.toString() + "/" + it.url
                )
            } ?: listOf()
        } catch (e: Exception) {
            listOf()
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ExecutorTaskInfoForAuthor>): Int? =
        PagingUtils.refreshKey(state)

}
