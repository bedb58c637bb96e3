/*
 * Task kind with integer codes: BINARY is 0 and DIGITAL is 1.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

enum class TaskType
constructor(val intVal: Int) : Unique {
    BINARY(0),
    DIGITAL(1)
}
