/*
 * Declares a synchronous contract returning status filter values, or null.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

interface GetManualTasksFilterStatusesUseCase {
    fun execute(): List<String>?
}
