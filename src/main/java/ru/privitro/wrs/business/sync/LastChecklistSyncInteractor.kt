/*
 * Downloads history checklists for shops and stores each one locally with its categories and
 * questions. Shop ids come from a state-based lookup or from a single id, and getHistoryChecklists
 * handles them on the background scheduler. For each shop, the latest saved date limits the
 * request. Each returned checklist first has entries with the same template and shop deleted, then
 * it is saved, then its categories, then each category's questions. The stream emits one Long per
 * question save.
 */
package ru.privitro.wrs.business.sync

import io.reactivex.Observable
import io.reactivex.Scheduler

import ru.privitro.wrs.core.model.HistoryCategory
import ru.privitro.wrs.core.model.HistoryChecklist
import ru.privitro.wrs.core.model.HistoryQuestion
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.data.ChecklistRepo
import ru.privitro.wrs.data.HistoryCategoryRepo
import ru.privitro.wrs.data.HistoryChecklistRepo
import ru.privitro.wrs.data.HistoryQuestionRepo
import ru.privitro.wrs.repository.LastChecklistSyncRepository
import ru.privitro.wrs.util.DateUtil

class LastChecklistSyncInteractor(
    private val lastRepo: LastChecklistSyncRepository,
    private val backgroundThreadScheduler: Scheduler
) {

    /**
     * Local history for all found shop ids is cleared in one map step before the ids are emitted
     * one by one, so the clear runs before any date lookup or download for those shops.
     */
    fun getAndSaveHistoryChecklists(vararg states: State): Observable<Long> {
        val stateList = mutableListOf<String>()
        states.forEach {
            stateList += it.name
        }
        val shopIds = ChecklistRepo.getShopIdsForHistory(stateList)
            .map {
                HistoryChecklistRepo.clearHistory(it)
                return@map it
            }
            .flatMapObservable { Observable.fromIterable(it) }
        return getHistoryChecklists(shopIds, false)
    }

    /**
     * Passing true sends the request with no date bound. Passing false limits it to checklists
     * after the shop's latest saved one.
     */
    fun getAndSaveHistoryChecklistsByShopId(shopId: Long, needDeleteExistChecklists: Boolean): Observable<Long> {
        return getHistoryChecklists(Observable.just(shopId), needDeleteExistChecklists)
    }

    private fun getHistoryChecklists(
        shopIds: Observable<Long>,
        needDeleteExistChecklists: Boolean
    ) = shopIds
        .subscribeOn(backgroundThreadScheduler)
        .map {
            val saveDate = HistoryChecklistRepo.getLatestDateChecklistByShop(it)
            return@map Pair(it, saveDate)
        }
        .flatMap { shopWithDate ->
            val date = if (needDeleteExistChecklists) null
            else DateUtil.convertDateToISOWithoutTZ(shopWithDate.second?.let { it * 1000 })
            // The saved date is multiplied by 1000 before ISO conversion, so 5 becomes 5000. A
            // missing saved date reaches the converter as null, and needDeleteExistChecklists
            // skips the conversion entirely.
            return@flatMap lastRepo.getLatestChecklists(shopWithDate.first, date)
                .flatMapObservable { checklists ->
                    Observable.fromIterable(checklists)
                }
        }
        .flatMap {
            return@flatMap removeOldChecklist(it)
        }
        .flatMap {
            return@flatMap saveHistoryChecklist(it)
        }

    /**
     * Checklists without a template pass through untouched. A failed delete is swallowed and the
     * original checklist is still passed on to be saved.
     */
    private fun removeOldChecklist(checklist: HistoryChecklist): Observable<HistoryChecklist> {
        return if (checklist.templateId == null) Observable.just(checklist)
        else Observable.fromCallable { HistoryChecklistRepo.deleteByTemplateIdAndShopId(checklist.templateId!!, checklist.shopId) }
            .flatMap {
                return@flatMap Observable.just(checklist)
            }
            .onErrorReturn {
                return@onErrorReturn checklist
            }
    }

    private fun saveHistoryChecklist(checklist: HistoryChecklist): Observable<Long> {
        return HistoryChecklistRepo.saveChecklistWithTemplate(checklist)
            .andThen(Observable.just(checklist))
            .onErrorReturn {
                HistoryChecklist()
            }
            .flatMap {
                // Categories are read from the checklist argument, not from the emitted value.
                return@flatMap Observable.fromIterable(checklist.categories)
            }
            .flatMap {
                // checklist.id is read only after the checklist save has completed.
                it.checklistId = checklist.id
                return@flatMap saveHistoryCategory(checklist.id, it)
            }
    }

    private fun saveHistoryCategory(checklistId: Long, category: HistoryCategory): Observable<Long> {
        return HistoryCategoryRepo.saveCategory(category)
            .andThen(Observable.just(category))
            .onErrorReturn {
                HistoryCategory()
            }
            .flatMap {
                return@flatMap Observable.fromIterable(category.questions)
            }
            .flatMap {
                // Questions are linked to the checklist and to category.id, which is read after
                // the category save completes.
                it.checklistId = checklistId
                it.categoryId = category.id
                return@flatMap saveHistoryQuestion(it)
            }
    }

    /**
     * A failed question save emits 0L instead of an error, so the remaining questions and
     * checklists keep being processed.
     */
    private fun saveHistoryQuestion(question: HistoryQuestion): Observable<Long> {
        return HistoryQuestionRepo.saveQuestion(question)
            .onErrorReturn {
                return@onErrorReturn 0L
            }
    }
}
