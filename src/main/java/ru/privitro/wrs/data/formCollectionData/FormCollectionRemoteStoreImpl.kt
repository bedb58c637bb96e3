/*
 * Forwards form reads to the REST API and, for each upload, records the form instance's stage in
 * the task database based on the outcome. Uploads go in order: date, then resolutions, then
 * answers. A successful date update queues the instance at SENDING_RESOLUTIONS, successful
 * resolutions move it to SENDING_ANSWERS, and successful answers remove it from the queue. A
 * failed step leaves the instance recorded at that step's own state. Each upload has a suspend
 * variant that checks the Retrofit Response and an RxJava Single variant that hooks doOnSuccess
 * and doOnError.
 */
package ru.privitro.wrs.data.formCollectionData

import io.reactivex.Single
import java.util.Date
import okhttp3.ResponseBody
import retrofit2.Response
import ru.privitro.wrs.core.net.model.forms.AnswerForm
import ru.privitro.wrs.core.net.model.forms.IntegrationFormDate
import ru.privitro.wrs.core.net.model.forms.ResolutionBody
import ru.privitro.wrs.core.net.model.forms.TemplateForm
import ru.privitro.wrs.net.AppRestApi
import ru.privitro.wrs.tasks.TaskDb

class FormCollectionRemoteStoreImpl(
    private val api: AppRestApi,
    private val db: TaskDb
) : FormCollectionRemoteStore {

    /**
     * Read-only calls go straight to the API with no queue bookkeeping.
     */
    override fun getTemplateByInstance(idInstanceForm: Long): Single<TemplateForm> {
        return api.getTemplateByInstance(idInstanceForm)
    }

    override fun getAnswers(instanceId: Long): Single<List<AnswerForm>> {
        return api.getAnswers(instanceId)
    }

    override fun getActualIntegrationFileDate(): Single<IntegrationFormDate> {
        return api.getActualIntegrationFileDate()
    }

    override suspend fun updateIntegrationFileDate(
        idInstanceForm: Long,
        date: Date?,
        idFormTemplateServer: Long?
    ): Response<ResponseBody> {
        // Only a Response returned by this call is checked; an exception thrown here propagates
        // without touching the queue.
        val res = api.updateIntegrationFileDate(
            instanceId = idInstanceForm, IntegrationFormDate(date = date)
        )

        // The date step is the one that adds the instance to the queue, together with its server
        // template id; success moves it on to resolutions.
        if (res.isSuccessful) db.addFormInstanceToQueue(
            idInstanceForm,
            idFormTemplateServer,
            FormState.SENDING_RESOLUTIONS
        )
        else db.addFormInstanceToQueue(
            idInstanceForm,
            idFormTemplateServer,
            FormState.SENDING_DATE
        )
        return res
    }

    override fun updateIntegrationFileDateSingle(
        idInstanceForm: Long,
        date: Date?,
        idFormTemplateServer: Long?
    ): Single<Response<ResponseBody>> {

        // The queue writes run before the result reaches the subscriber, so an exception from the
        // database call reaches it as an error.
        return api.updateIntegrationFileDateSingle(
            instanceId = idInstanceForm, IntegrationFormDate(
                date = date
            )
        ).doOnSuccess {
            db.addFormInstanceToQueue(
                idInstanceForm, idFormTemplateServer,
                FormState.SENDING_RESOLUTIONS
            )
        }.doOnError {
            db.addFormInstanceToQueue(
                idInstanceForm, idFormTemplateServer,
                FormState.SENDING_DATE
            )
        }
    }

    override suspend fun sendAnswers(
        formAnswers: List<AnswerForm?>?,
        idInstanceForm: Long,
        idFormTemplateServer: Long?,
    ): Response<List<AnswerForm>> {
        val res = api.sendFormAnswers(formAnswers)
        // Answers are the last stage, so success removes the instance from the queue rather than
        // setting another state.
        if (res.isSuccessful) db.removeFormInstanceFromQueue(idInstanceForm)
        else db.updateStateFormInstance(idInstanceForm, FormState.SENDING_ANSWERS)
        return res
    }

    override fun sendAnswersSingle(
        formAnswers: List<AnswerForm?>?,
        idInstanceForm: Long,
        idFormTemplateServer: Long?
    ): Single<List<AnswerForm>> {
        return api.sendFormAnswersSingle(formAnswers).doOnSuccess {
            db.removeFormInstanceFromQueue(idInstanceForm)
        }.doOnError {
            db.updateStateFormInstance(idInstanceForm, FormState.SENDING_ANSWERS)
        }
    }

    override suspend fun sendResolutions(
        body: List<ResolutionBody?>?,
        idInstanceForm: Long,
        idFormTemplateServer: Long?
    ): Response<List<ResolutionBody>> {

        val res = api.sendResolutions(body)

        // Success hands the instance to the answers stage; failure keeps it at
        // SENDING_RESOLUTIONS.
        if (res.isSuccessful) db.updateStateFormInstance(
            idInstanceForm,
            FormState.SENDING_ANSWERS
        )
        else db.updateStateFormInstance(idInstanceForm, FormState.SENDING_RESOLUTIONS)
        return res
    }

    override fun sendResolutionsSingle(
        body: List<ResolutionBody?>?,
        idInstanceForm: Long,
        idFormTemplateServer: Long?
    ): Single<List<ResolutionBody>> {
        return api.sendResolutionsSingle(body)
            .doOnSuccess {
                db.updateStateFormInstance(
                    idInstanceForm,
                    FormState.SENDING_ANSWERS
                )
            }.doOnError {
                db.updateStateFormInstance(idInstanceForm,FormState.SENDING_RESOLUTIONS)
            }
    }
}
