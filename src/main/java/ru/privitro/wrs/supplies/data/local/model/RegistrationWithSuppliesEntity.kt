/*
 * Room fills supplies with every SupplyEntity row whose registrationId equals the embedded
 * registration's id.
 */
package ru.privitro.wrs.supplies.data.local.model

import androidx.room.Embedded
import androidx.room.Relation

data class RegistrationWithSuppliesEntity(
    @Embedded val registration: RegistrationEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "registrationId"
    )
    val supplies: List<SupplyEntity>
)
