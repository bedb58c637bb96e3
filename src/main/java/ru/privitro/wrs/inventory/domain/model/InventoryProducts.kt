/*
 * Immutable record of one inventory product; leftover and quantity default to zero when a
 * constructor call omits them.
 */
package ru.privitro.wrs.inventory.domain.model

data class InventoryProducts(
    val responseId: Long,
    val localCode: String,
    val boxCode: String,
    val quantityInUtilityRoom: Long,
    val quantityOnLandingStage: Long,
    val active: Boolean,
    val modifiedAt: Long,
    val name: String,
    val leftover: Long = 0L,
    val quantity: Int = 0
)
