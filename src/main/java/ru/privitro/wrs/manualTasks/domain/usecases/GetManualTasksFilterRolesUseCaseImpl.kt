/*
 * Splits the stored comma-separated roles string into a list, so "a,b" gives [a, b]; a null string
 * yields null.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.domain.ManualTaskFilterRepository

class GetManualTasksFilterRolesUseCaseImpl(
    private val manualTaskFilterRepository: ManualTaskFilterRepository,
) : GetManualTasksFilterRolesUseCase {
    override fun execute(): List<String>? {
        return manualTaskFilterRepository.getManualTaskRoles()?.split(",")
    }
}
