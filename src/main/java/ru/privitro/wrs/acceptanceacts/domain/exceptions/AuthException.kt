package ru.privitro.wrs.acceptanceacts.domain.exceptions

/**
 * Домен-слой ошибок авторизации
 */
class AuthException(cause: Throwable? = null, text: String? = null) : NetworkException(cause, text)
