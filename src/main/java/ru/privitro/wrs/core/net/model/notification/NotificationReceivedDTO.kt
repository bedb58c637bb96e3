/*
 * Carries a notification's message id and its receivedAt time as a JSON string.
 */
package ru.privitro.wrs.core.net.model.notification

import com.google.gson.annotations.SerializedName

data class NotificationReceivedDTO(
    @SerializedName("messageId") val messageId: Long,
    @SerializedName("receivedAt") val receivedAt: String
)
