package ru.privitro.wrs.core.data.local.systemproperties

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One row per propertyKey, the Room primary key; JSON field names match the property names
 * exactly.
 */
@Entity(tableName = "systemProperties")
data class SystemPropertyDBO(
    /** The property Key */
    @JsonProperty("propertyKey")
    @PrimaryKey
    var propertyKey: String,

    /** The value to be stored for this key */
    @JsonProperty("value")
    var value: String?,

    /** The type of the property */
    @JsonProperty("type")
    var type: String?,

    /** The Russian name */
    @JsonProperty("russianName")
    var russianName: String?,
)
