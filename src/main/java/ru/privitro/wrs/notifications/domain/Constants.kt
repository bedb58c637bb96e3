/*
 * Key names for a push message's data map; the validator reads userId and messageId as literal
 * keys.
 */
package ru.privitro.wrs.notifications.domain

internal object Constants {
    const val TITLE_KEY = "title"
    const val BODY_KEY = "body"
    const val USER_ID_KEY = "userId"
    const val MESSAGE_ID_KEY = "messageId"
    const val PUSH_TYPE_KEY = "type"
}
