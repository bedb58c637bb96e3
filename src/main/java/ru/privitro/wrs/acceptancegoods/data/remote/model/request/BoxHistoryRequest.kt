/*
 * Body entry recording one box code scan, its result and time.
 */
package ru.privitro.wrs.acceptancegoods.data.remote.model.request

data class BoxHistoryRequest(
    val dataMatrix: String,
    val found: Boolean,
    val scanDateTime: String,
    val localcode: String? = null
)
