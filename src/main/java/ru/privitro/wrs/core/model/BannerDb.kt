/*
 * Room entity for table banners; the id is supplied by the caller and is not generated.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "banners")
data class BannerDb(
    @PrimaryKey val id: Int,
    val name: String,
    val mediaLink: String?,
    val link: String?,
    val text: String?,
    val switchTime: Int?,
    val attachmentQty: Int
)
