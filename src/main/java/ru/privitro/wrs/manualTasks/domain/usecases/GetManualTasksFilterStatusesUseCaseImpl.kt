/*
 * Splits the stored comma-separated statuses string into an untrimmed list, so "a, b" gives "a"
 * and " b"; a null string yields null.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.domain.ManualTaskFilterRepository

class GetManualTasksFilterStatusesUseCaseImpl(
    private val manualTaskFilterRepository: ManualTaskFilterRepository,
) : GetManualTasksFilterStatusesUseCase {
    override fun execute(): List<String>? {
        return manualTaskFilterRepository.getManualTaskStatuses()?.split(",")
    }
}
