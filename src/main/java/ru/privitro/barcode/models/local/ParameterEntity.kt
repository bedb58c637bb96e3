/*
 * Room entity for the parameters table, one row per parameter per attribute.
 */
package ru.privitro.barcode.models.local

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets the same id repeat under different attributeId values.
 */
@Entity(tableName = "parameters", primaryKeys = ["id", "attributeId"])
data class ParameterEntity(
    @ColumnInfo(name = "id")
    var id: Long,
    @ColumnInfo(name = "attributeId")
    var attributeId: Long,
    @ColumnInfo(name = "name")
    var name: String,
    @ColumnInfo(name = "active")
    var active: Boolean
)
