/*
 * Gson maps one store from the orgstruct shops list.
 */
package ru.privitro.goodinfo.data.models

data class SapStoreResponse(
    val id: Int,
    val sap: String,
    val locality: String
)
