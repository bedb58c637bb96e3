/*
 * Wipes local app data: clears the database tables through DbsHolder, recreates the task database,
 * empties the supplies, orders and unsold-goods repositories, then resets the stored checklist,
 * category and group. Any throwable is logged and recorded instead of rethrown, so callers never
 * see a failure, and the steps after the failing one are skipped.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.acceptancegoods.data.repository.OrdersRepository
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.dao.MrmPhotoDao
import ru.privitro.wrs.core.data.dao.WeeklyPhotoDao
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.recordExceptionWithInfo
import ru.privitro.wrs.data.DbsHolder
import ru.privitro.wrs.supplies.data.SuppliesRepository
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.unsoldgoods.data.UnsoldGoodsRepository

class ResetAppDataUseCaseImpl(
    private val ordersRepository: OrdersRepository,
    private val suppliesRepository: SuppliesRepository,
    private val unsoldGoodsRepository: UnsoldGoodsRepository,
    private val appSettings: AppSettings,
    private val weeklyPhotoDao: WeeklyPhotoDao,
    private val mrmPhotoDao: MrmPhotoDao
) : ResetAppDataUseCase {

    override suspend fun execute() {
        try {
            DbsHolder.deleteAllTables(weeklyPhotoDao, mrmPhotoDao)
            TaskDb.getInstance().recreate()
            suppliesRepository.deleteAll()
            ordersRepository.deleteAll()
            unsoldGoodsRepository.deleteAll()
            // The selections are reset only after every store has been cleared, so a failure above
            // leaves them untouched.
            appSettings.setChecklist(-1L)
            appSettings.setCategory(-1L)
            appSettings.setGroup("")
        } catch (e: Throwable) {
            val msg = "ResetAppDataUseCaseImpl ${e.stackTraceToString()}"
            LoggingManager.log(msg, true)
            recordExceptionWithInfo(msg)
        }
    }
}
