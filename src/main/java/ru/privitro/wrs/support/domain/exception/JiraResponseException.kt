package ru.privitro.wrs.support.domain.exception

import java.io.IOException

/**
 * An error response from Jira; message is the response's "errorMessage", shown to the user as is.
 * An IOException, so OkHttp passes it to the caller of the call.
 */
class JiraResponseException(override val message: String) : IOException(message)
