/*
 * Checklist category that Room stores in table category and that is also an AModel.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import com.fasterxml.jackson.annotation.JsonIgnore
import ru.privitro.wrs.core.net.model.AModel

/**
 * The composite key lets one id repeat across checklists. Deleting a Checklist, or changing its
 * id, cascades to its categories.
 */
@Entity(tableName = "category",
        primaryKeys = ["id", "checklistId"],
        foreignKeys = [ForeignKey(entity = Checklist::class,
                                  childColumns = ["checklistId"],
                                  parentColumns = ["id"],
                                  onDelete = ForeignKey.CASCADE,
                                  onUpdate = ForeignKey.CASCADE)])
/**
 * Every parameter has a default, so a no-arg constructor exists. Jackson skips dictionaryId, and
 * Room stores neither blocked nor questions.
 */
data class Category(var id: Long = 0L,
                    var checklistId: Long = 0L,
                    @JsonIgnore var dictionaryId: Long = 0L,
                    var name: String = "",
                    var orderInTemplate: Int = 0,
                    @Ignore var blocked: Boolean? = null,
                    @Ignore var questions: List<Question>? = null) : AModel()
