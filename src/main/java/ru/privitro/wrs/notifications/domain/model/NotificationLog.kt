/*
 * Record of one received notification; only messageId and sentAt are required, and the rest
 * default to null.
 */
package ru.privitro.wrs.notifications.domain.model

data class NotificationLog(
    val messageId: Long,
    val errorMessage: String? = null,
    val pushType: String? = null,
    val title: String? = null,
    val body: String? = null,
    val sentAt: String,
    val readAt: String? = null,
)
