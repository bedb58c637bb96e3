/*
 * Order states; Gson reads both CLOSED and SENT as CLOSED.
 */
package ru.privitro.wrs.acceptancegoods.common

import com.google.gson.annotations.SerializedName

enum class OrderStatus {
    NEW,
    IN_PROGRESS,
    @SerializedName(value = "CLOSED", alternate = ["SENT"]) CLOSED,
}
