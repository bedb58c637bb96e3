/*
 * Room row for one document application, linked by foreign keys to the type, purpose, receive type
 * and distribution center tables; Date fields are stored through DateTypeConverter.
 */
package ru.privitro.wrs.documentapplications.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.Date
import ru.privitro.wrs.documentapplications.data.room.dao.DateTypeConverter

/**
 * SQLite checks each foreign key only when its column is non-null, so null ids are accepted, but a
 * set id needs its parent row to exist first; deleting a still-referenced parent fails because the
 * default action is NO_ACTION. receiver_id is indexed but has no foreign key.
 */
@TypeConverters(DateTypeConverter::class)
@Entity(tableName = "application",
        foreignKeys = [
            ForeignKey(entity = DocumentTypeEntity::class, parentColumns = arrayOf("id"), childColumns = arrayOf("doc_type_id")),
            ForeignKey(entity = DocumentPurposeEntity::class, parentColumns = arrayOf("id"), childColumns = arrayOf("purpose_id")),
            ForeignKey(entity = DocumentReceiveTypeEntity::class, parentColumns = arrayOf("id"), childColumns = arrayOf("receive_type_id")),
            ForeignKey(entity = DistributionCenterEntity::class, parentColumns = arrayOf("id"), childColumns = arrayOf("distribution_center_id"))]
)
data class DocumentApplicationEntity(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "application_id")
        val id: Int,
        @ColumnInfo(name = "doc_type_id", index = true)
        val docTypeId: Int?,
        val dateFrom: Date?,
        val dateTo: Date?,
        val yearPeriod: String?,
        @ColumnInfo(name = "purpose_id", index = true)
        val purposeId: Int?,
        val count:Int,
        @ColumnInfo(name = "receiver_id", index = true)
        val receiverId: Int?,
        val receiverName: String?,
        @ColumnInfo(name = "receive_type_id", index = true)
        val receiveTypeId: Int?,
        val address: String?,
        @ColumnInfo(name = "distribution_center_id", index = true)
        val distributionCenterId: String?,
        val comment: String?,
        val createDate: Date)
