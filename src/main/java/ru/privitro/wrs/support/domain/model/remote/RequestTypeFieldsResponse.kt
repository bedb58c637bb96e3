package ru.privitro.wrs.support.domain.model.remote

/**
 * Holds every RequestTypeField in one list, in the order received.
 */
data class RequestTypeFieldsResponse(
    val requestTypeFields : List<RequestTypeField>
)
