/*
 * Represents a server-side failure as a NetworkException carrying optional server message text.
 */
package ru.privitro.wrs.acceptanceacts.domain.exceptions

class ServerException(cause: Throwable? = null, text: String? = null) : NetworkException(cause, text)
