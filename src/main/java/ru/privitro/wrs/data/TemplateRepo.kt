/*
 * Holds the stored templates and answers questions about a single template by id. Each lookup goes
 * through the DAO on the calling thread. Only insertAll is deferred, and it does its work when the
 * returned Completable is subscribed.
 */
package ru.privitro.wrs.data

import android.database.SQLException
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import ru.privitro.wrs.core.model.Template

object TemplateRepo {
    fun insertAll(list: List<Template>?): Completable {
        // A null list completes at once and leaves the stored templates untouched. A non-null list
        // replaces them only when subscribed, and an SQLException is reported through onError.
        return if (list == null) {
            Completable.complete()
        } else Completable.create { emitter: CompletableEmitter ->
            try {
                DbsHolder.templateDao.deleteAll()
                DbsHolder.templateDao.insertAll(list)
                emitter.onComplete()
            } catch (e: SQLException) {
                emitter.onError(e)
            }
        }
    }

    fun getTemplateNameById(id: Long): String? {
        return getTemplateById(id)?.name
    }

    fun getTemplateById(id: Long): Template? {
        return DbsHolder.templateDao.getTemplateById(id)
    }

    fun getTemplates(): List<Template>? {
        return DbsHolder.templateDao.getTemplates()
    }

    fun getTemplatesForPlanning(): List<Template>? {
        return DbsHolder.templateDao.getTemplatesForPlanningOld()
    }

    fun getTemplateSupervisorCommentNecessity(id: Long): Boolean {
        // Returns true both when no template has this id and when its flag is null.
        return getTemplateById(id)?.supervisorCommentNecessity ?: true
    }

    fun isNeedPercentGrade(id: Long): Boolean {
        // This is a substring test. A processor such as "sumPercent" gives true, while a missing
        // template or a null processor gives false.
        return getTemplateById(id)?.gradeProcessor?.contains("sum") ?: false
    }

    fun getGradeProcessor(id: Long): String? {
        return DbsHolder.templateDao.getGradeProcessor(id)
    }

    fun getGradeProcessorByChecklist(id: Long): Single<String> {
        return DbsHolder.templateDao.getGradeProcessorByChecklist(id)
    }
}
