/*
 * Declares a suspending lookup that returns LastCheckListInfo for a given checklist.
 */
package ru.privitro.wrs.ui.category.domain.checklist

import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.ui.category.model.LastCheckListInfo

interface GetLastCheckListInfoUseCase {
    suspend fun execute(checklist: Checklist): LastCheckListInfo
}
