package ru.privitro.wrs.acceptanceacts.domain.exceptions

/**
 * Общий класс сетевых исключений (c возможностью получить серверное сообщение)
 */
interface ActsException {
    /**
     * Null when no server text is available; callers need a fallback.
     */
    val remoteMessage: String?
}
