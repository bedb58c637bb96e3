/*
 * Room row for one category of a stored checklist, keyed by id plus checklistId so a category id
 * can repeat across checklists; deleting the parent checklist deletes its categories.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import ru.privitro.wrs.core.net.model.AModel

@Entity(
    tableName = "lastCategory",
    primaryKeys = ["id", "checklistId"],
    foreignKeys = [ForeignKey(
        entity = HistoryChecklist::class,
        parentColumns = ["id"],
        childColumns = ["checklistId"],
        onDelete = ForeignKey.CASCADE
    )],
)

class HistoryCategory : AModel() {
    var id: Long = -1L
    var checklistId: Long = -1L
    var name: String = ""
    var orderInTemplate: Int = -1

    /**
     * Not a column, so question rows are stored separately and must be attached to this list.
     */
    @Ignore
    var questions: MutableList<HistoryQuestion>? = null
}
