/*
 * Contract pairing an auth-required event stream with a suspending trigger.
 */
package ru.privitro.wrs.core.net.autherror

import kotlinx.coroutines.flow.SharedFlow

interface AuthorizationHandler {
    val authorizationRequired: SharedFlow<Unit>
    suspend fun onAuthorizationRequired()
}
