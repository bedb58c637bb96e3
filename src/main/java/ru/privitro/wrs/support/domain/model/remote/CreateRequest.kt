/*
 * Body for opening a request; serviceDeskId is 1 when the caller omits it.
 */
package ru.privitro.wrs.support.domain.model.remote

data class CreateRequest(
    val requestTypeId: Int,
    val requestFieldValues: Map<String, Any>,
    val serviceDeskId: Int = 1
)
