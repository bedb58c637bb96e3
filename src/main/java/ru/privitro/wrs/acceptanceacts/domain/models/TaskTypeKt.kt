@file:JvmName("TaskTypeKt")

package ru.privitro.wrs.acceptanceacts.domain.models

/**
 * Every value except 1 maps to BINARY.
 */
fun getAsTaskType(from : Int) : TaskType

    = when (from) {
        TaskType.DIGITAL.intVal -> TaskType.DIGITAL
        else -> TaskType.BINARY
    }
