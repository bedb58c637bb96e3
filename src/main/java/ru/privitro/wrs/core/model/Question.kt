/*
 * Room entity and Jackson model for a checklist question, keyed by its id together with category
 * and checklist, and updated or removed along with its category. Several nullable fields have
 * getters that replace null with a default, so readers get a value even when the field holds null.
 * The image and photo hint fields are ignored by Room and live only in the object.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore

import com.fasterxml.jackson.annotation.JsonProperty

import ru.privitro.wrs.core.net.model.AModel
import ru.privitro.wrs.core.net.model.ChecklistImage

@Entity(
        tableName = "question",
        primaryKeys = ["id", "categoryId", "checklistId"],
        foreignKeys = [ForeignKey(
                entity = Category::class,
                parentColumns = ["id", "checklistId"],
                childColumns = ["categoryId", "checklistId"],
                onUpdate = ForeignKey.CASCADE,
                onDelete = ForeignKey.CASCADE
        )]

)
class Question: AModel() {
    var id: Long = 0
    var name: String? = null
    var required: Boolean? = null
    var attachmentRequired: Boolean? = null

    var checklistId: Long = 0
    var categoryId: Long = 0
    var controlType: String? = null
    var hint: String? = null
    var commentsSupervisor: String? = null
    var commentsDirector: String? = null

    var weight: Float? = null
    var blockChecklist: Boolean? = false
    var blockCategory: Boolean? = false

    /**
     * A missing answer reads as 100.0; for example, a newly built question reports 100.0 until
     * something is set.
     */
    var answer: Double? = null
        get() = field ?: 100.0
        set(value) {
            field = value
        }

    var numberOfIncidents: Int? = null
        get() = field ?: 0
        set(value){ field = value }

    var daysForAction: Int? = null
        get() = field ?: 0
        set(value){ field = value }

    @JsonProperty
    var daysForActionEditable: Boolean? = true

    var orderInCategory: Int? = null
        get() = field ?: 0
        set(value){ field = value }

    var acceptedByDirector: Int? = null
        get() = field ?: 0
        set(value) {
            field = value
        }

    var change: Boolean? = null
        get() = field ?: false
        set(value){ field = value }

    var hasPhotos: Boolean? = false
        get() = field ?: false
        set(value){ field = value }

    @Ignore var questionRightImage: ChecklistImage? = null
    @Ignore var questionWrongImage: ChecklistImage? = null

    /**
     * Jackson fills this from the photoHint key, while Room ignores it, so it is not persisted
     * with the question row.
     */
    @JsonProperty("photoHint")
    @Ignore var photoHint: List<PhotoHint> = emptyList()

}
