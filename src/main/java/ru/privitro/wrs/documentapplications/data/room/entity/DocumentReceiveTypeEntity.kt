/*
 * Room "receive_type" table row keyed by a supplied integer id, referenced by application
 * receive_type_id.
 */
package ru.privitro.wrs.documentapplications.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "receive_type")
data class DocumentReceiveTypeEntity(
        val be: String,
        @PrimaryKey(autoGenerate = false)
        val id: Int,
        val name: String,
        val action: String)
