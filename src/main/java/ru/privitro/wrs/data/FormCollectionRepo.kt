/*
 * Combines a local store over TaskDb with a remote store over the REST API to download form
 * templates and answers and to upload filled forms. The download chain in updateFormCollection
 * fetches a template, replaces the local copy, records the template instance, then fetches and
 * stores answers. Most steps turn errors into fallback values, so a failure usually ends as 0L
 * rather than an error. Uploads run in a fixed order: integration file date, then resolutions,
 * then answers. A failed answer upload is logged to Crashlytics and the task is handed to
 * addInQueue. Each upload step has an Rx Single variant and a suspend variant.
 */
package ru.privitro.wrs.data

import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.net.Optional
import ru.privitro.wrs.core.net.model.forms.AnswerForm
import ru.privitro.wrs.core.net.model.forms.IntegrationFormDate
import ru.privitro.wrs.core.net.model.forms.TemplateForm
import ru.privitro.wrs.data.formCollectionData.FormCollectionDataStore
import ru.privitro.wrs.data.formCollectionData.FormCollectionDataStoreImpl
import ru.privitro.wrs.data.formCollectionData.FormCollectionRemoteStore
import ru.privitro.wrs.data.formCollectionData.FormCollectionRemoteStoreImpl
import ru.privitro.wrs.net.AppRestApi
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.tasks.event.SendAnswersFormEvent
import ru.privitro.wrs.util.CrashlyticsWrapper

class FormCollectionRepo(api: AppRestApi, db: TaskDb) {

    private val formCollectionDataStore: FormCollectionDataStore
    private val formCollectionRemoteStore: FormCollectionRemoteStore

    /**
     * Both stores are built here from the injected api and db, and the remote store also receives
     * db.
     */
    init {
        this.formCollectionDataStore = FormCollectionDataStoreImpl(db)
        this.formCollectionRemoteStore = FormCollectionRemoteStoreImpl(api, db)
    }

    fun isFormInstanceInQueue(instanceId: Long): Completable {
        return formCollectionDataStore.isFormInstanceInQueue(instanceId)
    }

    fun removeFormInstanceIdFromQueue(instanceId: Long): Completable {
        return formCollectionDataStore.removeFormInstanceFromQueue(instanceId)
    }

    fun getLastIntegrationFileDate(instanceId: Long): Single<Optional<Date>> {
        return formCollectionDataStore.getLastChangeIntegrationFileDate(instanceId)
    }

    fun getTemplateFormByInstanceId(instanceId: Long): Single<Optional<TemplateForm>> {
        return formCollectionDataStore.getTemplateFormByInstanceId(instanceId)
    }

    fun clearFormQueue(): Completable {
        return formCollectionDataStore.clearFormQueue()
    }

    /**
     * If the server date cannot be fetched, IntegrationFormDate(null) is used, so the local update
     * still runs with a null date. If the local update fails, the result is Pair(true, Date()),
     * meaning actual as of now.
     */
    fun updateIsActualTemplate(instanceId: Long): Single<Pair<Boolean, Date>> {
        return formCollectionRemoteStore.getActualIntegrationFileDate()
                .onErrorResumeNext(Single.just(IntegrationFormDate(null)))
                .flatMap { integrationDate ->
                    formCollectionDataStore
                            .updateIsActualTemplateInstance(instanceId, integrationDate.date)
                            .onErrorResumeNext(Single.just(Pair(true, Date())))
                }
    }

    /**
     * Answers are requested only for the id produced by the template step. A result of 0L means no
     * template was stored.
     */
    fun updateFormCollection(instanceId: Long): Single<Long> {
        return getTemplateByInstanceId(instanceId)
                .flatMap { templateInstanceId ->
                    return@flatMap getAnswers(templateInstanceId)
                }
    }

    /**
     * A failed remote fetch becomes TemplateForm() and goes through the same id check as a fetched
     * template. A template is inserted, and its instance recorded, only while its id is nonzero.
     */
    private fun getTemplateByInstanceId(instanceId: Long): Single<Long> {
        return formCollectionRemoteStore.getTemplateByInstance(instanceId)
                .onErrorResumeNext(Single.just(TemplateForm()))
                .flatMap { template ->
                    if (template.id != 0)
                        insertTemplateForm(instanceId, template)
                    else Single.just(TemplateForm())
                }.flatMap { template ->
                    if (template.id != 0)
                        insertTemplateInstance(template, instanceId)
                    else Single.just(0L)
                }
    }

    /**
     * Any existing template for this instance and id is deleted first, and a failed delete is
     * ignored. If the insert fails or returns 0, an empty TemplateForm() is emitted instead of
     * form, which stops the caller's next step.
     */
    private fun insertTemplateForm(instanceId: Long, form: TemplateForm): Single<TemplateForm> {
        return formCollectionDataStore
                .deleteTemplateForm(instanceId, form.id.toLong())
                .onErrorComplete()
                .toSingle { true }
                .flatMap {
                    return@flatMap formCollectionDataStore
                            .insertTemplateForm(form)
                            .onErrorResumeNext(Single.just(0))
                            .flatMap { templateId ->
                                if (templateId != 0)
                                    Single.just(form)
                                else
                                    Single.just(TemplateForm())
                            }
                }
    }

    /**
     * Insert errors are ignored and the given instanceId is always emitted, so callers cannot tell
     * whether the row was written.
     */
    private fun insertTemplateInstance(form: TemplateForm, instanceId: Long): Single<Long> {
        return formCollectionDataStore.insertTemplateInstance(form.id,
                instanceId,
                form.lastChangeIntegrationFileDate,
                form.checkIntegrationFileDate)
                .onErrorComplete()
                .toSingle { instanceId }
    }

    /**
     * An id of 0 returns 0L with no network call. A failed answer fetch becomes an empty list,
     * which is still passed to insertAnswersForm. Insert errors are ignored, and the id is emitted
     * either way.
     */
    private fun getAnswers(instanceId: Long): Single<Long> {
        return if (instanceId != 0L) {
            formCollectionRemoteStore
                    .getAnswers(instanceId)
                    .onErrorResumeNext(Single.just(arrayListOf()))
                    .flatMap { answers ->
                        return@flatMap formCollectionDataStore.insertAnswersForm(answers)
                                .onErrorComplete()
                                .toSingle { instanceId }
                    }
        } else
            return Single.just(0L)
    }

    /**
     * When event.event is null, the executable task id is passed as null at every step.
     */
    fun sendForm(event: SendAnswersFormEvent)
            : Single<List<AnswerForm>> {

        return formCollectionRemoteStore
                .updateIntegrationFileDateSingle(event.templateInstanceId, event.integrationFormDate, event.event?.executableTaskId)
                .flatMap { response -> sendResolutionsAndAnswersSingle(response, event) }
    }

    /**
     * Unlike sendForm, HTTP failures come back as a non-successful Response instead of an error
     * signal.
     */
    suspend fun sendFormAsync(event: SendAnswersFormEvent)
            : Response<List<AnswerForm>> {

        val response = formCollectionRemoteStore.updateIntegrationFileDate(event.templateInstanceId, event.integrationFormDate, event.event?.executableTaskId)
        return sendResolutionsAndAnswers(response, event)
    }

    /**
     * The value emitted by sendResolutionsSingle is discarded. Only its error stops the chain
     * before answers are sent.
     */
    fun sendResolutionsAndAnswersSingle(response: Response<ResponseBody>, event: SendAnswersFormEvent): Single<List<AnswerForm>> {
        if (response.isSuccessful) {
            val resolutions = event.resolutions
            val templateInstanceId = event.templateInstanceId

            return formCollectionRemoteStore.sendResolutionsSingle(resolutions, templateInstanceId, event.event?.executableTaskId)
                    .flatMap { sendAnswersSingle(event) }

        } else {
            return Single.error(HttpException(response))
        }
    }

    /**
     * Error responses are rebuilt with the original status code and error body. The !! throws
     * NullPointerException if that body is null.
     */
    suspend fun sendResolutionsAndAnswers(response: Response<ResponseBody>, event: SendAnswersFormEvent): Response<List<AnswerForm>> {
        if (response.isSuccessful) {
            val resolutionsResponse =
                    formCollectionRemoteStore.sendResolutions(event.resolutions, event.templateInstanceId, event.event?.executableTaskId)

            if (resolutionsResponse.isSuccessful)
                return sendAnswers(event)

            // A failed resolutions call returns here, so answers are not sent.
            return Response.error(resolutionsResponse.code(), resolutionsResponse.errorBody()!!)

        } else {
            return Response.error(response.code(), response.errorBody()!!)
        }
    }

    /**
     * doOnError only observes the failure. The error still reaches the subscriber after the
     * logging and the addInQueue call.
     */
    fun sendAnswersSingle(event: SendAnswersFormEvent)
            : Single<List<AnswerForm>> {

        return formCollectionRemoteStore
                .sendAnswersSingle(event.answers, event.templateInstanceId, event.event?.executableTaskId)
                .doOnError { error ->

                    CrashlyticsWrapper.log("integrationFormDate = " + event.integrationFormDate)
                    CrashlyticsWrapper.log("resolutions = " + event.resolutions)
                    CrashlyticsWrapper.log("answers = " + event.answers)

                    // The original error is attached as the cause, so the Crashlytics report keeps
                    // its stack trace next to the task id, instance id and login.
                    val firebaseException = Exception("Failed sending answers" +
                            " task = " + event.event?.executableTaskId +
                            ", instanceId = " + event.templateInstanceId +
                            ", login = " + AppSettings.getInstance().login, error)

                    CrashlyticsWrapper.logException(firebaseException)

                    //добавляем в очередь исполненную
                    event.event?.let { closeTask ->
                        formCollectionDataStore.addInQueue(
                                closeTask.executableTaskId,
                                closeTask.parentTaskId,
                                closeTask.body.version.toInt())
                    }
                }
    }

    /**
     * The logging and the addInQueue call run only for a non-successful response. The response is
     * returned unchanged in both cases.
     */
    private suspend fun sendAnswers(event: SendAnswersFormEvent)
            : Response<List<AnswerForm>> {
        val response = formCollectionRemoteStore.sendAnswers(event.answers, event.templateInstanceId, event.event?.executableTaskId)

        if (!response.isSuccessful) {
            CrashlyticsWrapper.log("integrationFormDate = " + event.integrationFormDate)
            CrashlyticsWrapper.log("resolutions = " + event.resolutions)
            CrashlyticsWrapper.log("answers = " + event.answers)

            val firebaseException = Exception("Failed sending answers" +
                    " task = " + event.event?.executableTaskId +
                    ", instanceId = " + event.templateInstanceId +
                    ", login = " + AppSettings.getInstance().login, Throwable(response.message()))

            CrashlyticsWrapper.logException(firebaseException)

            //добавляем в очередь исполненную
            event.event?.let { closeTask ->
                formCollectionDataStore.addInQueue(
                        closeTask.executableTaskId,
                        closeTask.parentTaskId,
                        closeTask.body.version.toInt())
            }
        }

        return response
    }
}
