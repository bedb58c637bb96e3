/*
 * Saves and loads manual task filter statuses and roles as strings; either getter may return null.
 */
package ru.privitro.wrs.manualTasks.domain

interface ManualTaskFilterRepository {
    fun saveManualTaskStatuses(manualTaskFilterStatuses: String)
    fun getManualTaskStatuses(): String?
    fun saveManualTaskRoles(manualTaskFilterRoles: String)
    fun getManualTaskRoles(): String?
}
