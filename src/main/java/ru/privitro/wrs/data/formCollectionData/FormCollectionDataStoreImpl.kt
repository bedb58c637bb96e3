/*
 * Implements the local form store on top of TaskDb and wraps each database call in an RxJava type.
 * Methods built with Completable.create or Single.create do their database work only when
 * subscribed, on the subscriber's thread. Methods built with Single.just call the database as soon
 * as they are invoked and only hand over the finished value. addInQueue and
 * insertTemplateInstanceAsync call the database directly, with no Rx wrapper.
 */
package ru.privitro.wrs.data.formCollectionData

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import ru.privitro.wrs.core.net.Optional
import ru.privitro.wrs.core.net.model.forms.AnswerForm
import ru.privitro.wrs.core.net.model.forms.TemplateForm
import ru.privitro.wrs.tasks.TaskDb
import java.util.Date

class FormCollectionDataStoreImpl(private val db: TaskDb) : FormCollectionDataStore {
    override fun insertTemplateForm(templateForm: TemplateForm): Single<Int> {
        // Because of Single.just, the insert runs now on the calling thread, even if the Single is
        // never subscribed. A database exception is thrown out of this method rather than passed
        // through onError.
        return Single.just(db.insertTemplateForm(templateForm))
    }

    override fun deleteTemplateForm(templateId: Long, templateInstanceId: Long): Completable {
        return Completable.create { completableEmitter: CompletableEmitter? ->
            db.deleteFormInstance(templateId.toInt())
            completableEmitter!!.onComplete()
        }
    }

    override fun insertTemplateInstanceAsync(templateId: Int, templateInstanceId: Long, startDate: Date?, finishDate: Date?) {
        db.insertTemplateInstance(templateId, templateInstanceId, startDate, finishDate)
    }

    override fun insertTemplateInstance(templateId: Int, templateInstanceId: Long, startDate: Date?, finishDate: Date?): Completable {
        // Does the same insert as insertTemplateInstanceAsync, but waits until subscription and
        // reports the outcome through completion.
        return Completable.create { completableEmitter: CompletableEmitter? ->
            db.insertTemplateInstance(templateId, templateInstanceId, startDate, finishDate)
            completableEmitter!!.onComplete()
        }
    }

    override fun insertAnswersForm(answersForm: List<AnswerForm>): Completable {
        return Completable.create { completableEmitter: CompletableEmitter? ->
            db.insertAnswersForm(answersForm)
            completableEmitter!!.onComplete()
        }
    }

    override fun getLastChangeIntegrationFileDate(templateId: Long): Single<Optional<Date>> {
        val optionalLastChangeFileDate: Date? = db.getLastChangeIntegrationFileDate(templateId)
        // This lookup also runs eagerly. A null date becomes an empty Optional, and any other date
        // is wrapped.
        return Single.just(optionalLastChangeFileDate?.let { Optional.of(it) } ?: Optional.empty())
    }

    override fun updateIsActualTemplateInstance(templateInstanceId: Long, lastChangeFileDate: Date?): Single<Pair<Boolean, Date>> {
        return Single.create { singleEmitter: SingleEmitter<Pair<Boolean, Date>> ->
            singleEmitter.onSuccess(db.updateIsActualTemplateInstance(templateInstanceId, lastChangeFileDate))
        }
    }

    /**
     * Completes when the instance is queued. When it is not, NoSuchElementException arrives
     * through onError, so callers must handle the error to learn the answer "no".
     */
    override fun isFormInstanceInQueue(formInstanceId: Long): Completable {
        return Completable.create { completableEmitter: CompletableEmitter? ->
            if (db.isFormInstanceInUpdatingQueue(formInstanceId)) completableEmitter!!.onComplete()
            else completableEmitter!!.onError(NoSuchElementException("form instance $formInstanceId is not queued"))
        }
    }

    override fun removeFormInstanceFromQueue(formInstanceId: Long): Completable {
        return Completable.create { completableEmitter: CompletableEmitter? ->
            db.removeFormInstanceFromQueue(formInstanceId)
            completableEmitter!!.onComplete()
        }
    }

    override fun getTemplateFormByInstanceId(templateInstanceId: Long): Single<Optional<TemplateForm>> {
        // The lookup runs eagerly. The Long id is narrowed to Int before the query, so values
        // outside the Int range wrap around.
        return Single.just(Optional.of(db.getTemplateForm(templateInstanceId.toInt())))
    }

    override fun clearFormQueue(): Completable {
        return Completable.create { completableEmitter: CompletableEmitter? ->
            db.clearFormTemplatesInstanceQueue()
            completableEmitter!!.onComplete()
        }
    }

    /**
     * Runs synchronously on the caller's thread and passes actionStatus through unchanged.
     */
    override fun addInQueue(templateId: Long, templateInstanceId: Long, actionStatus: Int) {
        db.addChildStatusToQueue(templateId, templateInstanceId, actionStatus, 1)
    }
}
