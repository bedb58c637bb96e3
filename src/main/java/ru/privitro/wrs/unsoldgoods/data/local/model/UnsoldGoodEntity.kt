/*
 * Room row for one unsold good within a task; the same id may appear under several tasks, since id
 * and taskId form the key. The nullable fields default to null.
 */
package ru.privitro.wrs.unsoldgoods.data.local.model

import androidx.room.Entity

@Entity(tableName = "unsold_goods", primaryKeys = ["id", "taskId"])
data class UnsoldGoodEntity (
    val id: Int,
    val taskId: Int,
    val manualTaskId: Int,
    val localcode: String,
    val name: String,
    val daysWithoutSales: Int,
    val quantity: Int,
    val lastDeliveryDate: String,
    val recount: Int? = null,
    val comment: String? = null,
    val localAttachment: String? = null,
    val remoteAttachment: String? = null,
    val remoteAttachmentUid: String? = null
)
