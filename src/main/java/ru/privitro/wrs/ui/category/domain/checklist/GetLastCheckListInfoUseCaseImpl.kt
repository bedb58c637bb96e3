/*
 * Builds a LastCheckListInfo for a checklist's shop and template from one of two history sources,
 * chosen by a PackageUtil.isMd check on a fixed package name. When that check is false, the
 * history checklists DAO supplies the last checklist; otherwise the lite history question DAO's
 * record for the same template and shop is used. A missing shop or template id in the query, or
 * any missing field in the result, becomes -1.
 */
package ru.privitro.wrs.ui.category.domain.checklist

import ru.privitro.wrs.core.data.HistoryChecklistsDao
import ru.privitro.wrs.core.data.dao.HistoryQuestionLiteDao
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.ui.category.model.LastCheckListInfo
import ru.privitro.wrs.util.PackageUtil

class GetLastCheckListInfoUseCaseImpl(
    private val historyQuestionLiteDao: HistoryQuestionLiteDao,
    private val historyChecklistsDao: HistoryChecklistsDao
) : GetLastCheckListInfoUseCase {
    override suspend fun execute(checklist: Checklist): LastCheckListInfo {
        return if (!PackageUtil.isMd("ru.fixprice.fpa.android")) {
            val history = historyChecklistsDao.coGetLastChecklist(
                shopId = checklist.shopId ?: -1,
                templateId = checklist.templateId ?: -1
            )

             // A null history gives all three fields -1, so no past checklist yields
             // LastCheckListInfo(-1, -1, -1).
             LastCheckListInfo(
                lastCheckListId = history?.id ?: -1,
                shopId = history?.shopId ?: -1,
                templateId = history?.templateId ?: -1
            )
        } else {
            val lastChecklistInfo = historyQuestionLiteDao.coGetByTemplateAndShop(
                templateId = checklist.templateId ?: -1,
                shopId = checklist.shopId ?: -1
            )

            // Here the checklist id comes from the record's checklistId field rather than its own
            // id.
            LastCheckListInfo(
                lastCheckListId = lastChecklistInfo?.checklistId ?: -1,
                shopId = lastChecklistInfo?.shopId ?: -1,
                templateId = lastChecklistInfo?.templateId ?: -1
            )
        }
    }
}
