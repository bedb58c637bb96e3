/*
 * Stores one supply as a Room row in the supplies table, keyed by its number and owned by a
 * registration row.
 */
package ru.privitro.wrs.supplies.data.local.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Each registrationId must match an existing registration id, and deleting that registration
 * deletes its supplies too.
 */
@Entity(
    tableName = "supplies",
    foreignKeys = [
        ForeignKey(
            entity = RegistrationEntity::class,
            parentColumns = ["id"],
            childColumns = ["registrationId"],
            onDelete = ForeignKey.CASCADE,
        )
    ],
)
data class SupplyEntity(
    @PrimaryKey
    val number: String,
    val invoiceNumber: String,
    val date: Long,
    val registrationId: Long,
    val provider: String?,
    val orderNumber: String?,
    val registryInvoiceNumber: String?,
    val needSes: Boolean,
)
