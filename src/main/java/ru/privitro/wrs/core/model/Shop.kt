/*
 * Shop is both a Room row in the shop table and a Jackson-mapped JSON object. Constructor fields
 * are stored and mapped, while body fields hold extra state. As a data class, its equality and
 * copy use only the constructor fields.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.fasterxml.jackson.annotation.JsonProperty

import ru.privitro.wrs.core.net.model.User

@Entity(tableName = "shop")
data class Shop(
    @PrimaryKey @JsonProperty("id") val id: Long,
    @JsonProperty("sap") val sap: String,
    @JsonProperty("locality") val locality: String,
    @JsonProperty("address") val address: String,
    @JsonProperty("city") val city: String,
    @JsonProperty("active") val active: Boolean,
    @JsonProperty("latitude") val latitude: Double,
    @JsonProperty("longitude") val longitude: Double,
) {
    /**
     * The nested user is read from JSON but not persisted, so only directorId reaches the table.
     */
    @Ignore
    @JsonProperty("dir")
    var dir: User? = null

    @JsonProperty("directorId")
    var directorId: Long = 0L

    /**
     * These flags are neither stored nor JSON-annotated; planned and selected start false and
     * enabled starts true.
     */
    @Ignore
    var planned = false

    @Ignore
    var selected = false

    @Ignore
    var enabled = true

}
