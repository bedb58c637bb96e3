/*
 * Copies id and name between the domain Employee and the list's EmployeeUI.
 */
package ru.privitro.wrs.documentapplications.ui.common

import ru.privitro.wrs.documentapplications.domain.models.Employee
import ru.privitro.wrs.documentapplications.ui.common.model.EmployeeUI

/**
 * A listed employee starts unselected.
 */
fun mapToUI(employee: Employee): EmployeeUI =
    EmployeeUI(
        id = employee.id,
        name = employee.name
    )

/**
 * Only id and name are copied, so nothing else held by EmployeeUI reaches the domain model.
 */
fun EmployeeUI.mapToDomain(): Employee =
    Employee(
        id = id,
        name = name
    )
