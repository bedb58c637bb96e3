package ru.privitro.wrs.acceptanceacts.domain.exceptions

/**
 * Домен-слой ошибок авторизации
 */
class AuthException(cause: Throwable?, remoteMessage: String?) : NetworkException(cause, remoteMessage)
