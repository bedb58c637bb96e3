/*
 * Describes one row of the Room table "registration", keyed by an id that Room generates on insert
 * when it is left at 0. Each unloading stage pairs a nullable timestamp with a boolean flag, and
 * the three pallet counts start at 0.
 */
package ru.privitro.wrs.supplies.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The date default is evaluated each time an entity is built, so it holds that moment in epoch
 * milliseconds unless a value is passed.
 */
@Entity(tableName = "registration")
data class RegistrationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val sap: String,
    val date: Long = Date().time,
    val carNumber: String = "",
    val carBrand: String? = "",
    val driverName: String = "",
    val driverNumberPhone: String? = "",
    val arriveDate: Long? = null,
    val arrived: Boolean = false,
    val startUnloadingDate: Long? = null,
    val started: Boolean = false,
    val endUnloadingDate: Long? = null,
    val ended: Boolean = false,
    val departureDate: Long? = null,
    val departed: Boolean = false,
    val palletsGot: Int = 0,
    val palletsSent: Int = 0,
    val palletsRemained: Int = 0,
    val comment: String = "",
    val completed: Boolean = false,
    val isVisibleInfo: Boolean = false,
    val typeFlow: String? = null,
    val loginSes: String? = null,
    val registryInvoiceNumber: String? = null
)
