/*
 * Store as received from the remote source, including its type string.
 */
package ru.privitro.wrs.orgstruct.domain.model.remote

data class StoreResponse(
        val id: Int,
        val sap: String,
        val locality: String,
        val address: String,
        val type: String
)
