/*
 * Describes the local store for form collection: template forms, template instances, answers,
 * integration file dates and a queue of form instances. Most operations return RxJava Completable
 * or Single results.
 */
package ru.privitro.wrs.data.formCollectionData

import io.reactivex.Completable
import io.reactivex.Single
import ru.privitro.wrs.core.net.Optional
import ru.privitro.wrs.core.net.model.forms.AnswerForm
import ru.privitro.wrs.core.net.model.forms.TemplateForm
import java.util.Date

interface FormCollectionDataStore {
    fun insertTemplateForm(templateForm: TemplateForm): Single<Int>
    fun deleteTemplateForm(
            instanceId: Long, templateInstanceId: Long): Completable

    /**
     * Unlike insertTemplateInstance, this variant returns nothing, so it gives the caller no
     * completion or error signal.
     */
    fun insertTemplateInstanceAsync(templateId: Int, templateInstanceId: Long, startDate: Date?, finishDate: Date?)

    fun insertTemplateInstance(templateId: Int, templateInstanceId: Long, startDate: Date?, finishDate: Date?): Completable
    fun insertAnswersForm(answersForm: List<AnswerForm>): Completable
    fun getLastChangeIntegrationFileDate(templateId: Long): Single<Optional<Date>>
    /**
     * The result pairs a Boolean with a Date, both produced by the store.
     */
    fun updateIsActualTemplateInstance(templateInstanceId: Long, lastChangeFileDate: Date?): Single<Pair<Boolean, Date>>
    /**
     * The answer comes only from how the Completable ends, not from an emitted value.
     */
    fun isFormInstanceInQueue(templateInstanceId: Long): Completable
    fun removeFormInstanceFromQueue(templateInstanceId: Long): Completable
    fun getTemplateFormByInstanceId(templateInstanceId: Long): Single<Optional<TemplateForm>>
    fun clearFormQueue(): Completable

    fun addInQueue(templateId: Long, templateInstanceId: Long, duration: Int)

}
