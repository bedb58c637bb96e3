package ru.privitro.wrs.acceptanceacts.domain.exceptions

import java.io.IOException

/**
 * Сетевые ошибки на уровне домена
 */
abstract class NetworkException(cause: Throwable?, override val remoteMessage: String?) : IOException(cause), ActsException
