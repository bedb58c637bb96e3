/*
 * Groups the converted readings for one response into a single request body.
 */
package ru.privitro.wrs.domain.model.remote

data class MetersDataRequest(
    val responseId: Long,
    val meters: List<MeterDataRemote>
)
