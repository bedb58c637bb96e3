/*
 * Maps 1 to DIGITAL and every other integer, including 0 and unknown codes, to BINARY.
 */
@file:JvmName("TaskTypeKt")

package ru.privitro.wrs.acceptanceacts.domain.models

val Int.asTaskType : TaskType

    get() = when (this) {
        TaskType.DIGITAL.intVal -> TaskType.DIGITAL
        else -> TaskType.BINARY
    }
