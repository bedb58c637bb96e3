/*
 * One good's entry in the add-dates body, with both dates as strings.
 */
package ru.privitro.wrs.expirationdates.data.remote.models

class AddDatesGoodRequest(
    val orderNumber: Int,
    val orderDate: String,
    val localcode: String,
    val name: String,
    val expirationDate: String
)
