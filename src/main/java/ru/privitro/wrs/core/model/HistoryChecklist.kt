/*
 * Room row and Jackson JSON shape for one stored checklist, which is the parent of the category
 * table and, through it, of the question table, so deleting it cascades down both.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import ru.privitro.wrs.core.net.model.AModel
import ru.privitro.wrs.core.net.model.ServerMillisecondsDeserializer
import ru.privitro.wrs.core.net.model.ServerMillisecondsSerializer
import ru.privitro.wrs.core.net.model.ServerSecondsDeserializer
import ru.privitro.wrs.core.net.model.ServerSecondsSerializer

@Entity(tableName = "lastChecklist")

class HistoryChecklist : AModel() {
    @PrimaryKey
    var id: Long = 0
    var statusName: String? = null
    var displayStatusName: String? = null
    var mappedStatus: String? = ""
    var templateName: String? = null
    var templateId: Long? = null
    var shopName: String? = null

    /**
     * Passes through the millisecond serializer and deserializer on the JSON side, while Room
     * stores the same value as a plain Long.
     */
    @field:JsonProperty("finishDate")
    @field:JsonSerialize(using = ServerMillisecondsSerializer::class)
    @field:JsonDeserialize(using = ServerMillisecondsDeserializer::class)
    var finishDate: Long = 0
    /**
     * Kept as separate integers next to resolveDate, and nothing in this class keeps the two in
     * step.
     */
    var resolveDay: Int = 0
    var resolveMon: Int = 0
    var resolveYear: Int = 0

    @field:JsonSerialize(using = ServerMillisecondsSerializer::class)
    @field:JsonDeserialize(using = ServerMillisecondsDeserializer::class)
    var resolveDate: Long = 0
    var resolverFio: String? = ""
    var grade: Double = 0.0

    /**
     * Uses the seconds converters rather than the millisecond ones, so its JSON unit differs from
     * finishDate and resolveDate.
     */
    @field:JsonSerialize(using = ServerSecondsSerializer::class)
    @field:JsonDeserialize(using = ServerSecondsDeserializer::class)
    var lastModifiedAt: Long? = null
    var shopId: Long = 0
    var comment: String? = null

    /**
     * Not a column, so categories live in their own table and must be attached to this list.
     */
    @Ignore
    var categories: MutableList<HistoryCategory>? = null

    @field:JsonProperty("approvedByDir")
    var approvedByDir: Boolean? = null
}
