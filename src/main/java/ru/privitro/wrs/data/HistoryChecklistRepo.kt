/*
 * Stores and reads past checklists through DbsHolder.historyChecklistDao. Saves are wrapped in
 * Completables that run only on subscription and report SQLException through onError, while reads
 * and deletes run synchronously on the caller's thread. View models for a shop's latest checklists
 * are built here and enriched with answer counts from HistoryQuestionRepo.
 */
package ru.privitro.wrs.data

import android.database.SQLException
import io.reactivex.Completable
import java.util.Calendar
import ru.privitro.wrs.core.model.HistoryChecklist
import ru.privitro.wrs.ui.history.models.ChecklistViewModel

object HistoryChecklistRepo {

    /**
     * The whole list goes to one insertAll call, unlike the per-item Completables used for
     * categories.
     */
    fun saveAllChecklists(checklists: List<HistoryChecklist>): Completable {
        return Completable.create {s->
            try {
                DbsHolder.historyChecklistDao.insertAll(checklists)
                s.onComplete()
            } catch (e: SQLException) {
                s.onError(e)
            }
        }
    }

    fun saveChecklistWithTemplate(checklist:HistoryChecklist):Completable{
        return Completable.create { emitter ->
            try {

                // Splits the stored millisecond time into day, month and year in the device's
                // default time zone, so one instant can fall on different days on different
                // devices; Calendar.MONTH counts from zero, so a March time stores resolveMon as
                // 2.
                val date = checklist.resolveDate
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = date

                checklist.resolveDate = calendar.timeInMillis
                checklist.resolveDay = calendar.get(Calendar.DAY_OF_MONTH)
                checklist.resolveMon = calendar.get(Calendar.MONTH)
                checklist.resolveYear = calendar.get(Calendar.YEAR)

                DbsHolder.historyChecklistDao.insert(checklist)
                emitter.onComplete()
            } catch (e: SQLException) {
                emitter.onError(e)
            }
        }
    }

    fun getLastChecklistById(checklistId: Long): HistoryChecklist? {
        return DbsHolder.historyChecklistDao.getLastChecklistBy(checklistId)
    }

    fun getLastChecklistsIdsByShop(shopId: Long): List<Long>? {
        return DbsHolder.historyChecklistDao.getLastChecklistsIdsByShop(shopId)
    }

    /**
     * Returns null only when the DAO does; otherwise each checklist becomes a view model, which
     * costs two extra count queries per checklist through generateViewModel.
     */
    fun getLastChecklistVMBy(shopId: Long): List<ChecklistViewModel>? {
        val checklists = DbsHolder.historyChecklistDao
                .getLastChecklistsBy(shopId)
        if (checklists == null) {
            return null
        }
        return checklists.map { generateViewModel(it) }
    }

    fun getLatestDateChecklistByShop(shopId: Long): Long? {
        return DbsHolder.historyChecklistDao
                .getLatestDateChecklistByShop(shopId)
    }

    private fun generateViewModel(checklist: HistoryChecklist): ChecklistViewModel {

        val cvm = ChecklistViewModel(checklist.id, checklist.statusName,
                checklist.displayStatusName,
                checklist.templateName,
                checklist.shopId, checklist.shopName,
                checklist.resolveDate, checklist.resolverFio,
                checklist.grade.toFloat(), checklist.finishDate,
                checklist.comment, checklist.approvedByDir
        )
        // Fills answersStat with the changed and accepted answer counts, keyed by valueChangedInt
        // and valueAcceptedInt.
        cvm.answersStat = HistoryQuestionRepo.getLastChecklistAnswersStat(checklist.id)
        return cvm
    }

    fun getHistoryChecklistFinishDate(checklistId: Long): Long {
        return DbsHolder.historyChecklistDao.getLastChecklistFinishDate(checklistId)
    }

    fun deleteHistoryChecklistBy(checklistId: Long) {
        DbsHolder.historyChecklistDao.deleteHistoryChecklistBy(checklistId)
    }

    fun isWeightedChecklist(checklistId: Long): Boolean {
        val type = DbsHolder.historyChecklistDao.getGradeProcessor(checklistId)
        // Any value other than exactly "weighted", including null, gives false.
        return "weighted" == type
    }

    fun deleteByTemplateIdAndShopId(templateId: Long, shopId: Long): Int {
        return DbsHolder.historyChecklistDao.deleteByTemplateIdAndShopId(templateId, shopId)
    }

    fun clearHistory(actualShopIds: List<Long>) {
        DbsHolder.historyChecklistDao.clearHistory(actualShopIds)
    }

    fun getLastChecklist(templateId: Long, shopId: Long): HistoryChecklist? {
        return DbsHolder.historyChecklistDao.getLastChecklist(templateId, shopId)
    }
}
