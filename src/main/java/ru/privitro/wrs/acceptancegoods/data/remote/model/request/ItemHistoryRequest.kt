/*
 * Immutable record of box and item data matrices, a found flag and a scan time; localcode defaults
 * to null.
 */
package ru.privitro.wrs.acceptancegoods.data.remote.model.request

data class ItemHistoryRequest(
    val boxDataMatrix: String,
    val itemDataMatrix: String,
    val found: Boolean,
    val scanDateTime: String,
    val localcode: String? = null,
)
