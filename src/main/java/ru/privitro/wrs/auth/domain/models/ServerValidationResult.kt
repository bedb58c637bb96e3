/*
 * The class is sealed, so a when over these four outcomes can be exhaustive.
 */
package ru.privitro.wrs.auth.domain.models

sealed class ServerValidationResult {
    object Empty: ServerValidationResult()
    object NotValid: ServerValidationResult()
    /**
     * Only this outcome carries a server URL.
     */
    data class ValidDebug(val serverUrl: String): ServerValidationResult()
    object ValidRelease: ServerValidationResult()
}
