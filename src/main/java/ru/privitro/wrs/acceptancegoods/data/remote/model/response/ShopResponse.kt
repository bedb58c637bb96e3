/*
 * Holds a shop's numeric id with its sap and locality strings.
 */
package ru.privitro.wrs.acceptancegoods.data.remote.model.response

data class ShopResponse (
    val id: Long,
    val sap: String,
    val locality: String
)
