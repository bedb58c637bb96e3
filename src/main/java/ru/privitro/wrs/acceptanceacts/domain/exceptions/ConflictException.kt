package ru.privitro.wrs.acceptanceacts.domain.exceptions

/**
 * An IOException with the cause and an optional server message.
 */
class ConflictException(cause: Throwable?, remoteMessage: String?) : NetworkException(cause, remoteMessage)
