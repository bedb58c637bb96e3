/*
 * Room "distribution_center" table row keyed by a string id, which application rows reference
 * through distribution_center_id.
 */
package ru.privitro.wrs.documentapplications.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "distribution_center")
data class DistributionCenterEntity(
        val be: String,
        @PrimaryKey(autoGenerate = false)
        val id: String,
        val name: String)
