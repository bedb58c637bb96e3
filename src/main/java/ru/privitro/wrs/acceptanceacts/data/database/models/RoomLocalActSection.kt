/*
 * Room row for act_sections that implements LocalActSection, linking a section task to an act
 * through actUid.
 */
package ru.privitro.wrs.acceptanceacts.data.database.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActSection

/**
 * With this composite key, an act may have many sections, but each sectionTaskId appears only once
 * per act.
 */
@Entity(tableName = "act_sections", primaryKeys = ["actUid", "sectionTaskId"])
data class RoomLocalActSection(
    @ColumnInfo(name = "actUid") override val actUid: String,
    @ColumnInfo(name = "sectionTaskId") override val sectionTaskId: String,
    @ColumnInfo(name = "sectionTaskName") override val sectionTaskName: String,
    @ColumnInfo(name = "isCorrect") override val isCorrect: Boolean
) : LocalActSection
