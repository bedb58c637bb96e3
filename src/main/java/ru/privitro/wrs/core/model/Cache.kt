/*
 * Room row pairing an external URL with a filename.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cache")
data class Cache(
    val externalUrl: String,
    val filename: String
) {
    /**
     * A null id lets Room autogenerate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
}
