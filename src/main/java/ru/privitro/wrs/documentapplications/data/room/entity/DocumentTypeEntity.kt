/*
 * Room row for the document_type table, keyed by an id the caller supplies because autoGenerate is
 * false.
 */
package ru.privitro.wrs.documentapplications.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "document_type")
data class DocumentTypeEntity (
    val be: String,
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    val name: String,
    val period: String,
)
