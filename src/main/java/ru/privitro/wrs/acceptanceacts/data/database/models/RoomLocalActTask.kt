/*
 * Room row for act_tasks that implements LocalActTask: one task in an act section. Its plan values
 * are vals, and its inspection results (photos, date, fact, comment, flags) are vars changed in
 * place. TaskType and PhotoRequirement need Int type converters like those above.
 */
package ru.privitro.wrs.acceptanceacts.data.database.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActTask
import ru.privitro.wrs.acceptanceacts.domain.models.PhotoRequirement
import ru.privitro.wrs.acceptanceacts.domain.models.TaskType

/**
 * With the four-part key, one taskId can repeat in a section, told apart by taskNumberId. The
 * taskSectionNumber property is stored in a column named numberTaskId.
 */
@Entity(tableName = "act_tasks", primaryKeys = ["actUid", "sectionId", "taskId", "taskNumberId"])
data class RoomLocalActTask(
    @ColumnInfo(name = "actUid") override val actUid: String,
    @ColumnInfo(name = "sectionId") override val sectionId: String,
    @ColumnInfo(name = "taskId") override val taskId: String,
    @ColumnInfo(name = "taskNumberId") override val taskNumberId: Long,

    @ColumnInfo(name = "taskName") override val taskName: String,
    @ColumnInfo(name = "numberTaskId") override val taskSectionNumber: String,
    @ColumnInfo(name = "taskType") override val taskType: TaskType,
    @ColumnInfo(name = "standard") override val standard: Long,
    @ColumnInfo(name = "needPhoto") override val needPhoto: PhotoRequirement,
    @ColumnInfo(name = "photoCount") override var photoCount: Long,
    @ColumnInfo(name = "inspectionDate") override var inspectionDate: Date?,
    @ColumnInfo(name = "fact") override var fact: Long?,
    @ColumnInfo(name = "comment") override var comment: String?,
    @ColumnInfo(name = "photosUploaded") override var photosUploaded: Boolean,
    @ColumnInfo(name = "dpAccept") override var dpAccept: Boolean
) : LocalActTask
