/*
 * Enumerates the order statuses decoded from JSON responses.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.data.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
enum class OrderStatusResponse {
    NEW,
    IN_PROGRESS,
    /**
     * Decoding also accepts SENT as an alias for CLOSED.
     */
    @JsonNames("SENT")
    CLOSED
}
