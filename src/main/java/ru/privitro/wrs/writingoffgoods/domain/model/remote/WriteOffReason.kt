/*
 * Holds a write-off reason with an id, a name and an order value.
 */
package ru.privitro.wrs.writingoffgoods.domain.model.remote

data class WriteOffReason(
    val id: Int,
    val name: String,
    val order: Int
)
