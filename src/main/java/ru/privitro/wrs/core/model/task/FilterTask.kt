/*
 * Defines a Room entity that stores one set of task filter criteria as a row of the filter_task
 * table, with every field nullable except id and myResponsibility.
 */
package ru.privitro.wrs.core.model.task

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room generate the key on insert; a default FilterTask() has finishTask
 * false, notFinishTask true, myResponsibility true and all other fields null.
 */
@Entity(tableName = "filter_task")
data class FilterTask(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val isAuthor:Long? = null,
    val taskStatus:String? = null,
    val name:String? = null,
    val author:String? = null,
    val executor:String? = null,
    val observer:String? = null,
    val executorLevels:String? = null,
    val createDateFrom:Long? = null,
    val createDateTo:Long? = null,
    val deadlineDateFrom:Long? = null,
    val deadlineDateTo:Long? = null,
    val grouped:Boolean? = null,
    val urgent:Boolean? = null,
    val overdue:Boolean? = null,
    val sort:Int? = null,
    val typeTask:String? = null,
    val finishTask:Boolean? = false,
    val notFinishTask:Boolean? = true,
    val myResponsibility:Boolean = true
)
