/*
 * Incoming push payload: string key-value data plus its sent time.
 */
package ru.privitro.wrs.notifications.domain.model

data class SharedMessage(
    val data: Map<String, String>,
    val sentTime: Long,
)
