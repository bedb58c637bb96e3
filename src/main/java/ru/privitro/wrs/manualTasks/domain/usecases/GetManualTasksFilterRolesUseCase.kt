/*
 * Declares a synchronous contract returning role filter values, or null.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

interface GetManualTasksFilterRolesUseCase {
    fun execute(): List<String>?
}
