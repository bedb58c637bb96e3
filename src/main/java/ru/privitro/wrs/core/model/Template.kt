/*
 * Template is both a Room row in the template table and a Jackson-mapped JSON object extending
 * AModel. Unknown JSON properties are ignored, so extra fields do not fail deserialization.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ru.privitro.wrs.core.net.model.AModel

@Entity(tableName = "template")
@JsonIgnoreProperties(ignoreUnknown = true)
class Template : AModel() {
    /**
     * Primary key without auto-generation, so the JSON id is stored as given; two templates
     * sharing an id map to one row.
     */
    @PrimaryKey
    @JsonProperty("id")
    var id: Long = 0

    @JsonProperty("name")
    var name: String? = null

    @JsonProperty("active")
    var active: Boolean = true

    @JsonProperty("allowedBackdatingPlanning")
    var allowedBackdatingPlanning: Boolean = false

    /**
     * Categories come only from JSON and are not stored by Room.
     */
    @Ignore
    @JsonProperty("categories")
    var categories: ArrayList<Category>? = null

    @JsonProperty("gradeProcessor")
    var gradeProcessor: String? = null

    /**
     * Nullable with a default of true. A missing JSON field keeps true, while an explicit null
     * stores null.
     */
    @JsonProperty("supervisorCommentNecessity")
    var supervisorCommentNecessity: Boolean? = true

    @JsonProperty("intervalStart")
    var intervalStart: String? = null

    @JsonProperty("intervalEnd")
    var intervalEnd: String? = null

    companion object {
        const val SSB_CHECK_TYPE_ID = 623L
    }
}
