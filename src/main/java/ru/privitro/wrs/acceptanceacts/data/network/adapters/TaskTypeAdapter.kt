/*
 * Maps TaskType to its integer intVal for JSON and back through asTaskType. A null value stays
 * null in either direction.
 */
package ru.privitro.wrs.acceptanceacts.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import ru.privitro.wrs.acceptanceacts.domain.models.TaskType
import ru.privitro.wrs.acceptanceacts.domain.models.asTaskType

class TaskTypeAdapter {
    @ToJson
    fun toJson(type: TaskType?): Int? {
        return type?.intVal
    }

    @FromJson
    fun fromJson(integer: Int?): TaskType? {
        return integer?.asTaskType
    }
}
