package ru.privitro.wrs.documentapplications.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room does not generate the id, so every status row must bring its own, and no two rows can share
 * one.
 */
@Entity(tableName = "status")
data class ApplicationStatusEntity(
        val be: String,
        @PrimaryKey(autoGenerate = false)
        val id: Int,
        val name: String,
        val category: String)
