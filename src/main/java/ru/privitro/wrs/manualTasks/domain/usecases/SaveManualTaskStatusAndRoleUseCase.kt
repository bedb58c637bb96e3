/*
 * Contract for persisting the manual task role and status filters.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

interface SaveManualTaskStatusAndRoleUseCase {
    fun execute(roles: String, statuses: String)
}
