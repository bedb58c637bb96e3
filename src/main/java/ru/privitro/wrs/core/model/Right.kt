/*
 * Room row storing one named boolean right, unique by name.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "rights")
data class Right(
        @PrimaryKey val name: String,
        val value: Boolean
)
