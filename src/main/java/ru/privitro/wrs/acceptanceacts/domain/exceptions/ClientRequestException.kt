/*
 * Represents a rejected client request as a NetworkException with optional server text.
 */
package ru.privitro.wrs.acceptanceacts.domain.exceptions

class ClientRequestException(cause: Throwable? = null, text: String? = null) : NetworkException(cause, text)
