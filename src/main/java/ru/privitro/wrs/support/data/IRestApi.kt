/*
 * Declares the Retrofit endpoints the app calls on its server: Jira and Service Desk REST calls
 * under one path prefix, and an integration lookup under another. Each method is a suspend
 * function, so it must be called from a coroutine; Retrofit builds the HTTP request from the
 * annotations and parses the response body into the declared return type. Every path starts with a
 * slash, so Retrofit resolves it from the root of the base URL's host rather than appending it to
 * the base URL's path.
 */
package ru.privitro.wrs.support.data

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import ru.privitro.wrs.support.domain.model.remote.CommentResponse
import ru.privitro.wrs.support.domain.model.remote.CreateCommentRequest
import ru.privitro.wrs.support.domain.model.remote.CreateRequest
import ru.privitro.wrs.support.domain.model.remote.CreateRequestResponse
import ru.privitro.wrs.support.domain.model.remote.IssueRequest
import ru.privitro.wrs.support.domain.model.remote.IssueResponse
import ru.privitro.wrs.support.domain.model.remote.Request
import ru.privitro.wrs.support.domain.model.remote.RequestAttachment
import ru.privitro.wrs.support.domain.model.remote.RequestTypeFieldsResponse
import ru.privitro.wrs.support.domain.model.remote.TempAttachmentsResponse
import ru.privitro.wrs.support.domain.model.remote.UserPickerResponse

interface IRestApi {

    /**
     * Uploads to an existing issue; Jira expects the no-check header on multipart posts, and the
     * whole list of parts goes out in one request.
     */
    @Headers("X-Atlassian-Token: no-check")
    @Multipart
    @POST("$JIRA_API/api/2/issue/{issueKeyOrId}/attachments")
    suspend fun addAttachmentsToRequest(
        @Path("issueKeyOrId") issueKeyOrId: String,
        @Part parts: List<MultipartBody.Part>
    ): List<RequestAttachment>

    @POST("$JIRA_API/servicedeskapi/request")
    suspend fun createRequest(
        @Body request: CreateRequest
    ): CreateRequestResponse

    /**
     * Returns the raw ResponseBody, so nothing is parsed and the caller must read or close the
     * body itself.
     */
    @POST("$JIRA_API/scriptrunner/latest/custom/comment_with_author")
    suspend fun createRequestComment(
        @Body request: CreateCommentRequest
    ): ResponseBody

    /**
     * Uploads to the service desk fixed by SERVICEDESK_ID, not to an issue, so no issue key is
     * needed.
     */
    @Headers("X-Atlassian-Token: no-check")
    @Multipart
    @POST("$JIRA_API/servicedeskapi/servicedesk/$SERVICEDESK_ID/attachTemporaryFile")
    suspend fun createTempAttachments(
        @Part parts: List<MultipartBody.Part>
    ): TempAttachmentsResponse

    @GET("$JIRA_API/api/2/groupuserpicker")
    suspend fun getGroupUserPicker(
        @Query("query") query: String,
        @Query("fieldId") fieldId: String
    ): UserPickerResponse

    @POST("$JIRA_API/api/2/search")
    suspend fun getIssues(
        @Body request: IssueRequest
    ): IssueResponse

    /**
     * With issueKeyOrId "ABC-1" this requests /api/jira/rest/servicedeskapi/request/ABC-1.
     */
    @GET("$JIRA_API/servicedeskapi/request/{issueKeyOrId}")
    suspend fun getRequest(
        @Path("issueKeyOrId") issueKeyOrId: String
    ): Request

    /**
     * start is the offset of the first comment and limit the page size, so start=20, limit=10 asks
     * for the page after two pages of ten.
     */
    @GET("$JIRA_API/servicedeskapi/request/{issueKeyOrId}/comment")
    suspend fun getRequestComments(
        @Path("issueKeyOrId") issueKeyOrId: String,
        @Query("start") start: Int,
        @Query("limit") limit: Int
    ): CommentResponse

    /**
     * Unlike the temporary upload, the service desk id is passed in here rather than taken from
     * SERVICEDESK_ID.
     */
    @GET("$JIRA_API/servicedeskapi/servicedesk/{sd_id}/requesttype/{category_id}/field")
    suspend fun getRequestTypeFields(
        @Path("sd_id") sdId: Int,
        @Path("category_id") categoryId: Int
    ): RequestTypeFieldsResponse

    /**
     * Uses the plain API prefix, not the Jira one, and returns bare strings; page and size are
     * passed through unchanged.
     */
    @GET("$API/integration/getSapTransaction")
    suspend fun getSapTransaction(
        @Query("nameLike") nameLike: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): List<String>

    /**
     * These are compile-time constants, which is what lets them be used inside the annotation
     * strings above.
     */
    companion object {
        private const val API = "/api"
        private const val JIRA_API = "/api/jira/rest"
        private const val SERVICEDESK_ID = 1
    }

}
