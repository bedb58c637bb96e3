package ru.privitro.wrs.core.util

import retrofit2.Response

/**
 * Пытается извлечь сообщение об ошибке из разных мест ответа, в том числе из errorBody().
 * Если ничего не найдено, возвращается fallBackMessage.
 */
fun Response<*>.toErrorMessage(fallBackMessage: String = ""): String = runCatching {
    // Checks the x-error-text header, then x-error-message, then the raw error body. Empty values
    // are skipped.
    val messageFromHeader = headers()["x-error-text"]
    if (!messageFromHeader.isNullOrEmpty()) {
        return@runCatching messageFromHeader
    }

    val otherMessageFromHeader = headers()["x-error-message"]
    if (!otherMessageFromHeader.isNullOrEmpty()) {
        return@runCatching otherMessageFromHeader
    }

    val errorBodyString = errorBody()?.string()
    if (!errorBodyString.isNullOrEmpty()) {
        return@runCatching errorBodyString
    }

    return fallBackMessage
}.getOrElse {
    fallBackMessage
}
