/*
 * Room row mapping a language code, the primary key, to its title.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "languages")

data class Language (
    @PrimaryKey val code:String,
    val title:String
)
