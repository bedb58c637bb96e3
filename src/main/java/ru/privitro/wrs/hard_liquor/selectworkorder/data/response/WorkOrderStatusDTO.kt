/*
 * Defines the work-order statuses decoded from JSON; the value SENT also decodes as CLOSED.
 */
package ru.privitro.wrs.hard_liquor.selectworkorder.data.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
enum class WorkOrderStatusDTO {
    NEW,
    IN_PROGRESS,
    @JsonNames("SENT")
    CLOSED
}
