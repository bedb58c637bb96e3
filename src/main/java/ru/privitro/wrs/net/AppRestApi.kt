/*
 * Declares the Retrofit service for the app's backend: login and passwords, shops and checklists,
 * translations, fingerprint login, manual tasks and their responses, forms and photos. Retrofit
 * builds the implementation from the annotations. Suspend methods run inside coroutines and return
 * the converted body. Single and Completable methods return lazy RxJava streams that send the
 * request only when subscribed. Several URLs are declared twice, once as suspend and once as
 * Single, so coroutine and Rx callers share an endpoint. Methods that return Response keep the
 * status code and headers instead of exposing only the parsed body.
 */
package ru.privitro.wrs.net

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.model.HistoryChecklist
import ru.privitro.wrs.core.model.Language
import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.core.net.VideoMonitoringEventsResponse
import ru.privitro.wrs.core.net.model.BusinessDir
import ru.privitro.wrs.core.net.model.ChecklistTimeDeltaLog
import ru.privitro.wrs.core.net.model.ChecklistsIdsRequest
import ru.privitro.wrs.core.net.model.ChildTaskReturnBody
import ru.privitro.wrs.core.net.model.CommentModel
import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.core.net.model.ExecutableTaskListResponse
import ru.privitro.wrs.core.net.model.FingerprintAuthModel
import ru.privitro.wrs.core.net.model.HistoryQuestionLiteResponse
import ru.privitro.wrs.core.net.model.QuestionPrevCheckResponse
import ru.privitro.wrs.core.net.model.ShopLatestChecklistBody
import ru.privitro.wrs.core.net.model.Task
import ru.privitro.wrs.core.net.model.TaskAttachmentsResponse
import ru.privitro.wrs.core.net.model.TaskListItem
import ru.privitro.wrs.core.net.model.TaskListResponse
import ru.privitro.wrs.core.net.model.TasksNewResponse
import ru.privitro.wrs.core.net.model.Token
import ru.privitro.wrs.core.net.model.User
import ru.privitro.wrs.core.net.model.forms.AnswerForm
import ru.privitro.wrs.core.net.model.forms.IntegrationFormDate
import ru.privitro.wrs.core.net.model.forms.ResolutionBody
import ru.privitro.wrs.core.net.model.forms.TemplateForm
import ru.privitro.wrs.core.net.model.recoveryOrChangePass.ChangePasswordBody
import ru.privitro.wrs.core.net.model.recoveryOrChangePass.ChangePasswordResponse
import ru.privitro.wrs.core.net.model.recoveryOrChangePass.PasswordComplexityGood
import ru.privitro.wrs.core.net.model.recoveryOrChangePass.RecoveryPasswordBody
import ru.privitro.wrs.core.net.model.request.ChecklistPaging
import ru.privitro.wrs.core.net.model.tasks.AuthorOpenInProgressCount
import ru.privitro.wrs.core.net.model.tasks.TasksItemSimple

/**
 * Stops Kotlin from writing wildcard generics such as List<? extends AnswerForm> into the JVM
 * signatures, so Retrofit's converters see the exact declared element types of list and map
 * parameters.
 */
@JvmSuppressWildcards
interface AppRestApi {

    /**
     * Both credentials are passed as arguments on each call rather than taken from shared state,
     * so the caller chooses which token and basic value to send.
     */
    @GET("/api/xauth/account")
    suspend fun getAccount(@Header("x-auth-token") token: String,
                           @Header("Authorization") tokenBasic: String): User?

    @GET("/api/orgstruct/users/{userId}")
    suspend fun getUserWithLevel(@Path("userId") userId: Int): User

    /**
     * Credentials travel in the query string. encoded = true makes Retrofit insert the password as
     * given without URL-encoding it, so a caller must pass it already percent-encoded, or
     * characters such as & or + will split or change the query. The ignore flag is sent as the
     * header text "true" unless a caller overrides it.
     */
    @POST("/api/xauth/authenticate")
    @Headers("Content-Encoding: gzip")
    suspend fun authorize(@Query("username") userName: String,
                          @Query("password", encoded = true) password: String,
                          @Header("IGNORE_401_RE_AUTH") ignore401: Boolean = true): Token

    /**
     * Returns a Single, so nothing is sent until a subscriber arrives.
     */
    @PUT("/api/xauth/changePassword")
    fun changePassword(@Body body: ChangePasswordBody): Single<ChangePasswordResponse>

    @GET("/api/xauth/passwordComplexity")
    fun getPasswordComplexity(): Single<PasswordComplexityGood>

    /**
     * Returns the raw Response, so the caller reads the status itself rather than relying on a
     * parsed model.
     */
    @POST("/api/xauth/forgotPassword")
    fun recoveryPassword(@Body body: RecoveryPasswordBody): Single<Response<ResponseBody>>

    /**
     * Annotation values must be compile-time constants, which is why VERSION is a const val; this
     * path resolves to /api/mobile/v31/shopsLinkedToUser.
     */
    @GET("/api$VERSION/shopsLinkedToUser")
    fun getShops(@Query("actorId") actorId: Long): Single<List<Shop>>

    /**
     * page and size go in the query string and the filter goes in the body. A null sort leaves the
     * parameter out. The Response wrapper keeps headers available next to the page of checklists.
     */
    @POST("/api/objects/checklists-paging")
    fun getCompleted(@Query("page") page: Int,
                     @Query("size") size: Int,
                     @Query("sort") sort: String? = null,
                     @Body paging: ChecklistPaging): Single<Response<List<Checklist>>>

    /**
     * Retrofit expands the set into repeated parameters, for example statuses=A&statuses=B. A null
     * set omits the parameter entirely.
     */
    @GET("/api$VERSION/checklists")
    fun getChecklists(@Query("statuses") states: Set<State>? = null): Single<List<Checklist>>

    /**
     * Same URL as getChecklist, for coroutine callers. The id must be non-null when called,
     * because Retrofit rejects a null path value while building the request.
     */
    @GET("/api$VERSION/checklistsWithShopId/{id}")
    suspend fun coGetChecklist(@Path("id") checklistId: Long?): Checklist?

    @GET("/api$VERSION/checklistsWithShopId/{id}")
    fun getChecklist(@Path("id") checklistId: Long?): Single<Checklist>

    /**
     * Completable reports only success or failure; any response body is ignored.
     */
    @PUT("/api$VERSION/checklists")
    @Headers("Content-Encoding: gzip")
    fun putChecklist(@Body checklist: Checklist): Completable

    /**
     * Shares its endpoint with getChecklistsWithDetails. Only the declared result type differs:
     * the same request is parsed into HistoryChecklist here and into Checklist there.
     */
    @POST("/api$VERSION/checklists")
    @Headers("Content-Encoding: gzip")
    fun postChecklists(@Body request: ChecklistsIdsRequest): Single<List<HistoryChecklist>>

    @POST("/api$VERSION/checklists")
    fun getChecklistsWithDetails(@Body request: ChecklistsIdsRequest): Single<List<Checklist>>

    /**
     * All three ids are required query values, and the result is one entry per previous check.
     */
    @GET("/api/checklist/latestQuestion")
    fun getLastCheckQuestions(@Query("shopId") shopId: Long,
                              @Query("templateId") templateId: Long,
                              @Query("questionId") questionId: Long): Single<List<QuestionPrevCheckResponse>>

    /**
     * A null after drops that filter from the query.
     */
    @GET("/api/checklist/latest")
    fun getLastCheckQuestionsStatuses(@Query("shopId") shopId: Long,
                                      @Query("templateId") templateId: Long,
                                      @Query("after") after: String? = null): Single<HistoryQuestionLiteResponse>

    /**
     * Returns only checklist ids, not full checklists.
     */
    @GET("/api/auditor/latest")
    fun getLatestChecklists(@Query("shopId") shopId: Long): Single<List<Long>>

    /**
     * Sends a batch of per-shop requests in one body, and the reply is a flat list of checklists.
     */
    @POST("/api/checklist/latest")
    fun getLatestChecklistsByShop(@Body body: List<ShopLatestChecklistBody>): Single<List<HistoryChecklist>>

    /**
     * The map is serialized as a JSON object. The caller decides its keys, and null values are
     * passed to the converter as they are.
     */
    @PUT("/api/checklist/{checklistId}/start")
    @Headers("Content-Encoding: gzip")
    fun startChecklistWithDate(@Path("checklistId") checklistId: Long, @Body body: HashMap<String, Any?>): Completable

    /**
     * Completable: the caller learns only whether the log was accepted.
     */
    @POST("/api/log/mobile/log")
    @Headers("Content-Encoding: gzip")
    fun sendChecklistTimeDeltaLog(@Body log: ChecklistTimeDeltaLog): Completable

    @GET("/api/settings/translation/languages")
    fun getLanguages(): Single<List<Language>>

    /**
     * The body is left unparsed so the caller can read the translation payload itself. A null
     * dateTime drops the modifiedAfter filter.
     */
    @GET("/api/settings/languages/{code}/values")
    fun getTranslatesByCode(@Path("code") id: String, @Query("modifiedAfter") dateTime: String?): Single<Response<ResponseBody>>

    /**
     * The Single emits the whole response body converted to a String.
     */
    @GET("/api/xauth/touch")
    @Headers("Content-Encoding: gzip")
    fun getFingerprintUid(): Single<String>

    @POST("/api/xauth/touch/delete")
    @Headers("Content-Encoding: gzip")
    fun deleteTouchUid(): Single<Response<ResponseBody>>

    /**
     * Exchanges the fingerprint model for the same Token type that password login returns.
     */
    @POST("/api/xauth/touch/authenticate")
    @Headers("Content-Encoding: gzip")
    fun authorizeWithTouch(@Body model: FingerprintAuthModel): Single<Token>

    @GET("/api/orgstruct/business-dirs/forCurrentDir")
    suspend fun getBusinessDir(): BusinessDir

    /**
     * Retrofit keeps the trailing slash as written in the URL. The result is a list of photo
     * references as strings.
     */
    @GET("/api/photoService/supervisor/")
    fun getSupervisorsPhotosForHistory(@Query("checklistId") checkListId: Long,
                                       @Query("questionId") questionId: Long): Single<List<String>>

    @GET("/api/photoService/director/")
    fun getDirectorsPhotosForHistory(@Query("checklistId") checkListId: Long,
                                     @Query("questionId") questionId: Long): Single<List<String>>

    /**
     * taskIds expands into one taskIds parameter per id.
     */
    @GET("/api/tasks-manual/")
    fun getTasksList(@Query("size") size: Int,
                     @Query("taskIds") taskIds: List<Long>): Single<TaskListResponse>

    @GET("/api/tasks-manual/{taskId}")
    suspend fun getManualTask(@Path("taskId") taskId: Long?): TaskListItem?

    @GET("/api/tasks-manual/{taskId}/responses/")
    suspend fun getTaskChildren(@Path("taskId") taskId: Long?,
                                @Query("size") size: Int,
                                @Query("page") page: Int): Response<ExecutableTaskListResponse>?

    @GET("/api/attachmentService/forTask/")
    suspend fun getTaskAttachments(@Query("taskId") taskId: Long): TaskAttachmentsResponse?

    @GET("/api/attachmentService/forResponse/")
    suspend fun getChildTaskAttachments(@Query("responseId") responseId: Long): TaskAttachmentsResponse?

    @GET("/api/tasks-manual/user/permissions/")
    suspend fun getUserRights(): HashMap<String, Boolean>

    /**
     * Annotation order has no effect. The RequestBody is sent as built by the caller, including
     * its media type, without passing through a converter.
     */
    @Headers("Content-Encoding: gzip")
    @PATCH("/api/tasks/{taskId}/start/")
    fun startTask(@Path("taskId") taskId: Long?, @Body body: RequestBody): Single<Task>

    @PATCH("/api/tasks/{taskId}/close/")
    @Headers("Content-Encoding: gzip")
    fun closeTask(@Path("taskId") taskId: Long?, @Body body: RequestBody): Single<Task>

    /**
     * Same endpoint as getTaskChildren but returns a Single. Despite its name, it stays lazy until
     * subscribed.
     */
    @GET("/api/tasks-manual/{taskId}/responses/")
    fun getTaskChildrenSync(@Path("taskId") taskId: Long,
                            @Query("size") size: Int,
                            @Query("page") page: Int): Single<ExecutableTaskListResponse>

    /**
     * A null search or status is omitted from the query, so the server receives only perPage and
     * page.
     */
    @GET("/api/tasks-manual/{taskId}/responses/simple")
    suspend fun getTaskSimple(@Path("taskId") taskId: Long,
                      @Query("perPage") perPage: Int,
                      @Query("page") page: Int,
                      @Query("search") search: String?,
                      @Query("status") statusTask: String? = null): Response<List<TasksItemSimple>>?

    @GET("/api/tasks-manual/{parentTaskId}/responses/")
    suspend fun exportChildTasksToExcel(@Path("parentTaskId") userTaskId: Long,
                                @Header("Accept") type: String?): ResponseBody?

    @PATCH("/api/tasks/{taskId}/comment/")
    @Headers("Content-Encoding: gzip")
    fun updateComment(@Path("taskId") taskId: Long?, @Body comment: CommentModel): Single<Task>

    @POST("/api/tasks-manual/responses/{taskResponseId}/return/")
    @Headers("Content-Encoding: gzip")
    suspend fun returnExecutableTask(@Path("taskResponseId") responseId: Long?,
                             @Body body: ChildTaskReturnBody?): Response<ExecutableTask>?

    @DELETE("/api/attachmentService/forResponse/{responseId}/{attachmentId}/")
    suspend fun deleteChildTaskPhoto(@Path("responseId") responseId: Long,
                             @Path("attachmentId") photoUuid: String?): Response<Unit>?

    @GET("/api/tasks-manual/modified/sync")
    @Headers("Content-Encoding: gzip")
    suspend fun getTasks(@Header("x-modified-after") modifiedAfter: String?): Response<TasksNewResponse>?

    @GET("/api/tasks-manual/responses/")
    suspend fun getExecutableTasks(@Query("responseIds") responseIds: List<Long>?): Response<List<ExecutableTask>>?

    @GET("/api/tasks-manual/videoMonitoringEvents")
    @Headers("Content-Encoding: gzip")
    suspend fun getVideoMonitoringEvents(
        @Query("x-modified-after") xModifiedAfter: String?): Response<List<VideoMonitoringEventsResponse>>?

    @GET("/api/forms/forms/{instanceId}/answers")
    @Headers("Content-Encoding: gzip")
    fun getAnswers(@Path("instanceId") instanceId: Long): Single<List<AnswerForm>>

    /**
     * Suspend variant of sendFormAnswersSingle: same URL and body, but it returns the full
     * Response.
     */
    @PUT("/api/forms/forms/answers")
    @Headers("Content-Encoding: gzip")
    suspend fun sendFormAnswers(@Body answers: List<AnswerForm?>?): Response<List<AnswerForm>>

    /**
     * Rx variant: a non-2xx reply reaches the subscriber as an error instead of a Response.
     */
    @PUT("/api/forms/forms/answers")
    @Headers("Content-Encoding: gzip")
    fun sendFormAnswersSingle(@Body answers: List<AnswerForm?>?): Single<List<AnswerForm>>

    /**
     * The template is looked up by a form id placed in the path.
     */
    @GET("/api/forms/forms/{formId}/template")
    @Headers("Content-Encoding: gzip")
    fun getTemplateByInstance(@Path("formId") formId: Long): Single<TemplateForm>

    /**
     * Suspend variant that returns the raw Response. updateIntegrationFileDateSingle is the Rx
     * variant of the same request.
     */
    @POST("/api/forms/forms/{instanceId}/updateCheckIntegrationFileDate")
    suspend fun updateIntegrationFileDate(@Path("instanceId") instanceId: Long,
                                  @Body date: IntegrationFormDate): Response<ResponseBody>

    /**
     * Rx counterpart of updateIntegrationFileDate.
     */
    @POST("/api/forms/forms/{instanceId}/updateCheckIntegrationFileDate")
    fun updateIntegrationFileDateSingle(@Path("instanceId") instanceId: Long,
                                        @Body date: IntegrationFormDate): Single<Response<ResponseBody>>

    /**
     * Returns the date model that the two update calls above send back to the server.
     */
    @GET("/api/integration/lastIntegration")
    @Headers("Content-Encoding: gzip")
    fun getActualIntegrationFileDate(): Single<IntegrationFormDate>

    /**
     * Suspend pair of sendResolutionsSingle, returning the full Response.
     */
    @POST("/api/forms/forms/resolutions")
    @Headers("Content-Encoding: gzip")
    suspend fun sendResolutions(@Body resolutions: List<ResolutionBody?>?): Response<List<ResolutionBody>>

    /**
     * Rx variant that emits only the parsed resolution list.
     */
    @POST("/api/forms/forms/resolutions")
    @Headers("Content-Encoding: gzip")
    fun sendResolutionsSingle(@Body resolutions: List<ResolutionBody?>?): Single<List<ResolutionBody>>

    @GET
    @Headers("Content-Encoding: gzip")
    @Streaming
    fun getPhoto(@Header(DOWNLOAD_IDENTIFIER) identifier: String, @Url photo: String): Single<Response<ResponseBody>>

    @POST("/api/photoService/photo")
    @Headers("Content-Encoding: gzip")
    @Multipart
    fun postPhoto(@Part("checkListId") checkListId: RequestBody?,
                  @Part("questionId") questionId: RequestBody?,
                  @Part photo: MultipartBody.Part): Single<Response<ResponseBody>>

    /**
     * Returns counters wrapped in a Response, so the status stays visible to the caller.
     */
    @GET("/api/tasks-manual/counters")
    suspend fun getCountTask(): Response<AuthorOpenInProgressCount>?

    companion object {
        // Header name shared by getPhoto and any code that reads that header from requests.
        const val DOWNLOAD_IDENTIFIER = "download-identifier"
        const val API = "/api"
        // Appended after the literal /api in the paths above, so a request such as getChecklists
        // goes to /api/mobile/v31/checklists. Changing this value moves every such endpoint at
        // once.
        const val VERSION = "/mobile/v31"
    }
}
