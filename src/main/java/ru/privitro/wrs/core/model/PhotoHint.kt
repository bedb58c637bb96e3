/*
 * Room row linking a hint image URL to a question, with an optional path to a local copy; it
 * follows its question on update or delete and is Serializable.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore

import java.io.Serializable

@Entity(
        tableName = "photoHints",
        primaryKeys = ["checklistId", "categoryId", "questionId", "url"],
        foreignKeys = [
            ForeignKey(
                    entity = Question::class,
                    parentColumns = ["id", "categoryId", "checklistId"],
                    childColumns = ["questionId", "categoryId", "checklistId"],
                    onUpdate = ForeignKey.CASCADE,
                    onDelete = ForeignKey.CASCADE
            )]
)
class PhotoHint(
        var checklistId: Long,
        var categoryId: Long,
        var questionId: Long,

        val url: String,
        var localUrl: String? = null
) : Serializable {
    /**
     * Builds a hint from a URL alone; the -1 ids must be replaced with real ones before insert, or
     * the composite foreign key will not match any question.
     */
    @Ignore constructor(url: String) : this(-1, -1, -1, url, null)
}
