/*
 * Lets Room store TaskType values in an Int column; in each direction, null maps to null through
 * the safe calls.
 */
package ru.privitro.wrs.acceptanceacts.data.database.comverters

import androidx.room.TypeConverter
import ru.privitro.wrs.acceptanceacts.domain.models.TaskType
import ru.privitro.wrs.acceptanceacts.domain.models.asTaskType

class TaskTypeConverter {
    @TypeConverter
    fun fromInt(integer: Int?): TaskType? {
        return integer?.asTaskType
    }

    @TypeConverter
    fun taskTypeToInt(type: TaskType?): Int? {
        return type?.intVal
    }
}
