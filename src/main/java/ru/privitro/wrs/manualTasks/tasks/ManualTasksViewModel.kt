/*
 * Thin view model that passes manual-task filter work straight to three use cases. One use case
 * stores the chosen roles and statuses, and two read the saved filter lists back, with no caching,
 * state or transformation in between.
 */
package ru.privitro.wrs.manualTasks.tasks

import androidx.lifecycle.ViewModel
import ru.privitro.wrs.manualTasks.domain.usecases.GetManualTasksFilterRolesUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetManualTasksFilterStatusesUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.SaveManualTaskStatusAndRoleUseCase

class ManualTasksViewModel(
    private val saveManualTaskStatusAndRoleUseCase: SaveManualTaskStatusAndRoleUseCase,
    private val getFilterStatusesUseCase: GetManualTasksFilterStatusesUseCase,
    private val getFilterRolesUseCase: GetManualTasksFilterRolesUseCase
) : ViewModel() {

    /**
     * Both values are single strings and go to the use case in the same roles-then-statuses order.
     */
    fun saveManualTasksStatusAndRole(roles: String, statuses: String) {
        saveManualTaskStatusAndRoleUseCase.execute(roles, statuses)
    }

    fun getFilterStatuses(): List<String>? {
        return getFilterStatusesUseCase.execute()
    }

    fun getFilterRoles(): List<String>? {
        return getFilterRolesUseCase.execute()
    }
}
