package ru.privitro.wrs.acceptanceacts.domain.exceptions

/**
 * Carries the cause and an optional server message through NetworkException.
 */
class UnknownNetworkException(cause: Throwable?, remoteMessage: String?) : NetworkException(cause, remoteMessage)
