/*
 * Stores and reads back the manual-task filter's status and role selections as single strings,
 * passing each save and get straight to AppSettings without parsing or changing the value.
 */
package ru.privitro.wrs.manualTasks.data

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.manualTasks.domain.ManualTaskFilterRepository

class ManualTaskFilterRepositoryImpl(private val appSettings: AppSettings) :
    ManualTaskFilterRepository {
    override fun saveManualTaskStatuses(statuses: String) {
        appSettings.saveManualTasksFilterStatuses(statuses)
    }

    override fun getManualTaskStatuses(): String? = appSettings.getManualTasksFilterStatuses()

    override fun saveManualTaskRoles(roles: String) {
        appSettings.saveManualTasksFilterRoles(roles)
    }

    override fun getManualTaskRoles(): String? = appSettings.getManualTasksFilterRoles()
}
