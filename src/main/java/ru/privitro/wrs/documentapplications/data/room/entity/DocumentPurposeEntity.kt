/*
 * Room "purpose" table row keyed by a supplied integer id, referenced by application purpose_id.
 */
package ru.privitro.wrs.documentapplications.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "purpose")
data class DocumentPurposeEntity(
        val be: String,
        @PrimaryKey(autoGenerate = false)
        val id: Int,
        val name: String)
