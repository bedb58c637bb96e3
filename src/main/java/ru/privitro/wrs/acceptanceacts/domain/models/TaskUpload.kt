/*
 * Data class holding one task's inspection result; NetworkModule.uploadAct receives a list of
 * these.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

import java.util.Date

data class TaskUpload(val taskNumberId: Long, val inspectionDate: Date, val fact: Long,
                      val comment: String, val dpAccept: Boolean, val numberTaskId: String,
                      val taskName : String, val standard: Long): Unique
