/*
 * Room row for one question of a stored checklist, keyed by id plus checklistId and linked to its
 * category through the pair categoryId and checklistId, so deleting that category deletes its
 * questions.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore

@Entity(tableName = "lastQuestion", primaryKeys = ["id", "checklistId"], foreignKeys = [
    ForeignKey(
        entity = HistoryCategory::class,
        parentColumns = ["id", "checklistId"],
        childColumns = ["categoryId", "checklistId"],
        onDelete = ForeignKey.CASCADE
    )
])

class HistoryQuestion {
    var id: Long = -1L
    var categoryId: Long = -1L
    var checklistId: Long = -1L
    var name: String? = null
    var controlType: String? = null
    var required: Boolean? = null
    var blockChecklist: Boolean? = false
    var blockCategory: Boolean? = false

    // Getters below fall back to a default when the stored value is null
    var acceptedByDirector: Int? = null
        get() = field ?: 0
    var change: Boolean? = null
        get() = field ?: false
    var daysForAction: Int? = null
        get() = field ?: 0
    /**
     * Unlike the other defaults, a null answer reads as 100.0, not zero.
     */
    var answer: Double? = null
        get() = field ?: 100.0
    var commentsSupervisor: String? = null
    var commentsDirector: String? = null
    var orderInCategory: Int? = null
        get() = field ?: 0
    var hint: String? = null
    var weight: Float? = null
    var numberOfIncidents: Int? = null
        get() = field ?: 0
    var hasPhotos: Boolean? = false
        get() = field ?: false

    /**
     * This list and the fields below are not columns; they exist only in memory and start from
     * their declared defaults on each new object.
     */
    @Ignore
    var photosAuthor: MutableList<String>? = null

    @Ignore
    var photosExecutor: MutableList<String>? = null

    @Ignore
    var isPhotosAuthorOpen = true

    @Ignore
    var isPhotosExecutorOpen = true

    @Ignore
    var textExpanded = false
}
