/*
 * Declares the server side of form collection. It fetches a form template and its answers by
 * instance id and reads the actual integration file date. It also uploads resolutions, answers and
 * a new integration file date. Each upload comes in two forms: an RxJava Single variant and a
 * suspend variant that returns a Retrofit Response.
 */
package ru.privitro.wrs.data.formCollectionData

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import ru.privitro.wrs.core.net.model.forms.AnswerForm
import ru.privitro.wrs.core.net.model.forms.IntegrationFormDate
import ru.privitro.wrs.core.net.model.forms.ResolutionBody
import ru.privitro.wrs.core.net.model.forms.TemplateForm
import java.util.Date

interface FormCollectionRemoteStore {
    /**
     * Получение шаблона анкеты
     */
    fun getTemplateByInstance(instanceId: Long): Single<TemplateForm>

    /**
     * Получение всех ответов анкеты
     */
    fun getAnswers(instanceId: Long): Single<List<AnswerForm>>

    /**
     * Отправка решений на сервер
     */
    fun sendResolutionsSingle(resolutions: List<ResolutionBody?>?, sectionLocalId: Long, checklistLocalId: Long?): Single<List<ResolutionBody>>
    /**
     * The suspend variant wraps its result in Response, so the caller checks the HTTP status and
     * body itself. The Single variant yields the list directly.
     */
    suspend fun sendResolutions(resolutions: List<ResolutionBody?>?, sectionLocalId: Long, checklistLocalId: Long?): Response<List<ResolutionBody>>

    fun getActualIntegrationFileDate(): Single<IntegrationFormDate>

    /**
     * The date and the user id may be null. The raw ResponseBody is returned, so the caller
     * decides how to read it.
     */
    fun updateIntegrationFileDateSingle(templateId: Long, actualDate: Date?, userId: Long?): Single<Response<ResponseBody>>
    suspend fun updateIntegrationFileDate(templateId: Long, actualDate: Date?, userId: Long?): Response<ResponseBody>

    /**
     * Accepts a nullable list with nullable entries, but the result holds non-null AnswerForm
     * entries.
     */
    fun sendAnswersSingle(answers: List<AnswerForm?>?, sectionLocalId: Long, checklistLocalId: Long?): Single<List<AnswerForm>>
    suspend fun sendAnswers(answers: List<AnswerForm?>?, sectionLocalId: Long, checklistLocalId: Long?): Response<List<AnswerForm>>
}
