/*
 * Holds a store's numeric id together with its locality and sap.
 */
package ru.privitro.goodinfo.domain.models

data class SapStore(val id: Int,
                    val locality: String,
                    val sap: String)
