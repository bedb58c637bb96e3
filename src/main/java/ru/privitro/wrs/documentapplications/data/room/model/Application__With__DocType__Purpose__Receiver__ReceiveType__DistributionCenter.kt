/*
 * Room query result that reads one application row together with the four lookup rows it points
 * to. The application's own columns are embedded directly into this object. Room then fills each
 * related field by matching a key column of the application, such as doc_type_id, against the id
 * column of the related table.
 */
package ru.privitro.wrs.documentapplications.data.room.model

import androidx.room.Embedded
import androidx.room.Relation
import ru.privitro.wrs.documentapplications.data.room.entity.DistributionCenterEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentApplicationEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentPurposeEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentReceiveTypeEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentTypeEntity

/**
 * Every related field is nullable, so an application whose key matches no row in that table gets
 * null for that field.
 */
data class Application__With__DocType__Purpose__Receiver__ReceiveType__DistributionCenter(
    @Embedded val application: DocumentApplicationEntity,
    @Relation(parentColumn = "doc_type_id", entityColumn = "id")
    val docType: DocumentTypeEntity?,
    @Relation(parentColumn = "purpose_id", entityColumn = "id")
    val purpose: DocumentPurposeEntity?,
    @Relation(parentColumn = "receive_type_id", entityColumn = "id")
    val receiveType: DocumentReceiveTypeEntity?,
    @Relation(parentColumn = "distribution_center_id", entityColumn = "id")
    val distributionCenter: DistributionCenterEntity?,
)
