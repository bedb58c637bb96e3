/*
 * Saves the manual task role and status filter strings through the filter repository.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.domain.ManualTaskFilterRepository

class SaveManualTaskStatusAndRoleUseCaseImpl(
    private val manualTaskFilterRepository: ManualTaskFilterRepository
) : SaveManualTaskStatusAndRoleUseCase {

    override fun execute(roles: String, statuses: String) {
        // Roles are saved first, so a failure there skips the status save.
        manualTaskFilterRepository.saveManualTaskRoles(roles)
        manualTaskFilterRepository.saveManualTaskStatuses(statuses)
    }
}
