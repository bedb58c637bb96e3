/*
 * Room table row for one attribute, with its enum type stored through a type converter.
 */
package ru.privitro.barcode.models.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import ru.privitro.barcode.models.AttributeType
import ru.privitro.barcode.models.local.converters.DbAttrTypeConverter

/**
 * The primary key is composite, so one id may appear once per groupId, and each id and groupId
 * pair must be unique.
 */
@Entity(tableName = "attributes", primaryKeys = ["id", "groupId"])
@TypeConverters(DbAttrTypeConverter::class)
data class AttributeEntity(
    @ColumnInfo(name = "id")
    var id: Long,

    @ColumnInfo(name="type")
    var type: AttributeType,
    @ColumnInfo(name="groupId")
    var groupId: Long,
    @ColumnInfo(name = "name")
    var name: String,
    @ColumnInfo(name = "active")
    var active: Boolean,
)
