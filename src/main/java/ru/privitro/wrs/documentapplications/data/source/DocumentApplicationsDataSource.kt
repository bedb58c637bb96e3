/*
 * Supplies paged document applications from a remote list call and merges in locally stored drafts
 * from the Room database when the status filter asks for drafts. load picks one of three paths
 * from the filter's statuses: remote only, drafts only, or remote plus the drafts whose create
 * dates fall around that remote page. Remote items get their status and doc type names from
 * database lookups, while drafts are filtered locally by receiver, doc type and date range.
 * lastRecordCreateDate carries the oldest create date of the last merged page into the next load,
 * so which drafts a page gets depends on the order in which pages load.
 */
package ru.privitro.wrs.documentapplications.data.source

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.util.Date
import ru.privitro.wrs.core.util.PagingUtils
import ru.privitro.wrs.documentapplications.data.remote.DocumentApplicationsApi
import ru.privitro.wrs.documentapplications.data.remote.models.request.RfcDocumentApplicationsListRequest
import ru.privitro.wrs.documentapplications.data.remote.models.response.RfcDocumentApplicationsListResponse
import ru.privitro.wrs.documentapplications.data.room.DocumentApplicationsDatabase
import ru.privitro.wrs.documentapplications.data.room.model.Application__With__DocType__Purpose__Receiver__ReceiveType__DistributionCenter
import ru.privitro.wrs.documentapplications.data.room.model.DocumentApplicationFilterLocal
import ru.privitro.wrs.documentapplications.domain.common.StatusCategory
import ru.privitro.wrs.documentapplications.domain.exception.FetchApplicationsException
import ru.privitro.wrs.documentapplications.domain.models.DocumentApplication
import ru.privitro.wrs.documentapplications.util.formatToPattern

/**
 * balanceUnit, login and shop are used only in the remote request, and shop may be null there.
 */
internal class DocumentApplicationsDataSource(
    private val api: DocumentApplicationsApi,
    private val filter: DocumentApplicationFilterLocal,
    private val database: DocumentApplicationsDatabase,
    private val balanceUnit: String,
    private val login: String,
    private val shop: String?
) : PagingSource<Int, DocumentApplication>() {

    companion object {
        private const val START_PAGE = 0
        private val TAG = DocumentApplicationsDataSource::class.java.simpleName
    }

    private var lastRecordCreateDate: Date? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DocumentApplication> =
        try {
            // A null key means the initial load, and pages count from zero.
            val page = params.key ?: START_PAGE
            val pageSize = params.loadSize
            // The order of these checks matters. onlyDraftsRequested is also true for an empty
            // status list, so an empty filter must hit nothingSelected first or it would load
            // drafts only. Statuses with no draft category load remote data only, and a mix of
            // draft and other statuses goes to the merged path.
            when {
                nothingSelected() -> loadApplicationWithDrafts(page, pageSize)
                onlyDraftsRequested() -> loadAllDrafts()
                isDraftsRequested().not() -> loadApplication(page, pageSize)
                else -> loadApplicationWithDrafts(page, pageSize)
            }
        } catch (ex: Exception) {
            // Any thrown exception, whether from the network or the database, becomes the same
            // FetchApplicationsException, and the original cause is dropped.
            LoadResult.Error(FetchApplicationsException())
        }

    private suspend fun loadApplication(
        page: Int,
        pageSize: Int
    ): LoadResult<Int, DocumentApplication> {
        val response = api.getDocumentApplicationsListRfc(generateRequest(page, pageSize))
        return when {
            // Only an explicit false counts as a failure here.
            response.isSuccessful == false -> {
                LoadResult.Error(FetchApplicationsException())
            }
            else -> {
                val applicationList = mapToApplicationList(response.applications)
                // A short page ends paging. With a pageSize of 20, a full page of 20 still gets
                // nextKey page + 1, and if the server has nothing more, the next load returns 0
                // items and sets nextKey to null.
                val nextKey = if (applicationList.size < pageSize) null else page + 1
                val prevKey = if (page == START_PAGE) null else page - 1

                LoadResult.Page(
                    data = applicationList,
                    prevKey = prevKey,
                    nextKey = nextKey
                )
            }
        }
    }

    private suspend fun loadApplicationWithDrafts(
        page: Int,
        pageSize: Int
    ): LoadResult<Int, DocumentApplication> {
        val response = api.getDocumentApplicationsListRfc(generateRequest(page, pageSize))
        return when {
            // When the remote call fails but drafts are wanted, the whole filtered draft set is
            // shown as one page with no keys, so paging stops there.
            response.isSuccessful == false -> when {
                isDraftsRequested() -> loadAllDrafts()
                else -> LoadResult.Error(FetchApplicationsException())
            }
            else -> {
                val applicationList = mapToApplicationList(response.applications)
                val nextKey = if (applicationList.size < pageSize) null else page + 1
                val prevKey = if (page == START_PAGE) null else page - 1

                when {
                    isDraftsRequested().not() -> {
                        LoadResult.Page(
                            data = applicationList,
                            prevKey = prevKey,
                            nextKey = nextKey
                        )
                    }
                    else -> {
                        // This is the boundary for this page's draft window. It is null when the
                        // page is empty.
                        val pageKeyDate = applicationList.minByOrNull { it.createDate }?.createDate

                        val drafts: List<DocumentApplication.Draft> = getDrafts(pageKeyDate, prevKey, nextKey)
                        lastRecordCreateDate = pageKeyDate

                        // Remote items and drafts are interleaved newest first, while the page
                        // keys still follow the remote paging alone.
                        LoadResult.Page(
                            data = (applicationList + drafts).sortedByDescending { it.createDate },
                            prevKey = prevKey,
                            nextKey = nextKey
                        )
                    }
                }
            }
        }
    }

    private fun generateRequest(
        page: Int,
        pageSize: Int
    ): RfcDocumentApplicationsListRequest {
        // Dates are sent as yyyyMMdd strings, and statuses with id -1 are left out of the request.
        return RfcDocumentApplicationsListRequest.create(
            balanceId = balanceUnit,
            sap = shop,
            userLogin = login,
            dateFrom = filter.dateFrom?.formatToPattern("yyyyMMdd"),
            dateTo = filter.dateTo?.formatToPattern("yyyyMMdd"),
            receiver = filter.receiver,
            pageSize = pageSize,
            page = page,
            statuses = filter.statuses.filterNot { it.id == -1 }.map { it.id },
            docTypes = filter.docTypes.map { it.id }
        )
    }

    private suspend fun getDrafts(
        date: Date?,
        prevKey: Int?,
        nextKey: Int?
    ): List<DocumentApplication.Draft> {
        val dao = database.documentApplicationDAO

        // Picks the draft window from the keys. A single page (both keys null) or an empty page
        // (date null) gets all drafts. The first of several pages gets drafts after its oldest
        // record. A middle page gets drafts between its oldest record and the previous page's
        // oldest record.
        val drafts = when {
            date == null || prevKey == null && nextKey == null -> {
                Log.e(TAG, "keys are null")

                dao.getDraftDocumentApplications()
            }

            prevKey == null -> {
                Log.e(TAG, "prevKey is null")

                dao.getDraftDocumentApplicationsAfter(date)
            }

            // On the last page, this takes drafts older than the previous page's oldest record, so
            // none fall past the end.
            nextKey == null -> {
                Log.e(TAG, "nextKey is null")

                dao.getDraftDocumentApplicationsBefore(lastRecordCreateDate ?: date)
            }

            else -> {
                Log.e(TAG, "else branch")

                // Relies on an earlier merged page having set lastRecordCreateDate. A null here
                // throws, and load turns that into an error result.
                dao.getDraftDocumentApplicationsWithin(date, lastRecordCreateDate!!)
            }
        }

        // A null DAO result is treated as empty. Drafts are filtered here because the server-side
        // filter never sees them.
        return drafts.orEmpty().filtrateWith(filter).map { it.mapToDraft() }
    }

    /**
     * Used when only drafts are wanted or when the remote call fails. It returns one page with
     * both keys null, so no further loads follow.
     */
    private suspend fun loadAllDrafts(): LoadResult<Int, DocumentApplication> {
        val drafts: List<DocumentApplication.Draft> = database.documentApplicationDAO
            .getDraftDocumentApplications()
            .orEmpty()
            .filtrateWith(filter)
            .map { it.mapToDraft() }
            .sortedByDescending { it.createDate }

        return LoadResult.Page(
            data = drafts,
            prevKey = null,
            nextKey = null
        )
    }

    /**
     * Applies the request's filter to local drafts. The receiver must match exactly, doc types
     * match by name, drafts with no doc type always pass, and the create date must fall in the
     * inclusive dateFrom..dateTo range. Statuses are not applied.
     */
    private fun List<Application__With__DocType__Purpose__Receiver__ReceiveType__DistributionCenter>.filtrateWith(
        filter: DocumentApplicationFilterLocal
    ) = this
        .filter { filter.receiver == null || it.application.receiverName == filter.receiver }
        .filter { filter.docTypes.isEmpty() || it.docType == null || filter.docTypes.any { docType -> docType.name == it.docType.name } }
        .filter {
            val dateFrom = filter.dateFrom
            val dateTo = filter.dateTo

            (dateFrom == null || it.application.createDate >= dateFrom) &&
                (dateTo == null || it.application.createDate <= dateTo)
        }

    private suspend fun mapToApplicationList(
        responseArray: List<RfcDocumentApplicationsListResponse.DataItem>
    ): List<DocumentApplication.Application> = responseArray.map {
        // Makes two database lookups per remote item. An unknown status or doc type id yields
        // empty strings rather than failing the page.
        val status = database.applicationStatusDAO.getApplicationStatusById(it.statusId)
        val docType = database.documentTypeDAO.getDocumentTypeById(it.docTypeId)
        DocumentApplication.Application(
            id = it.id,
            createDate = it.createDate,
            statusName = status?.name ?: "",
            statusCategory = status?.category ?: "",
            docType = docType?.name ?: "",
            receiver = it.receiver
        )
    }

    private fun Application__With__DocType__Purpose__Receiver__ReceiveType__DistributionCenter.mapToDraft() =
        DocumentApplication.Draft(
            id = application.id,
            createDate = application.createDate,
            docType = docType?.name,
            receiver = application.receiverName
        )

    private fun nothingSelected() = filter.statuses.isEmpty()

    private fun onlyDraftsRequested() =
        filter.statuses.all { it.category == StatusCategory.DRAFT.value }

    /**
     * An empty status list counts as asking for drafts.
     */
    private fun isDraftsRequested() =
        nothingSelected() || filter.statuses.any { it.category == StatusCategory.DRAFT.value }

    override fun getRefreshKey(state: PagingState<Int, DocumentApplication>): Int? {
        return PagingUtils.refreshKey(state)
    }
}
