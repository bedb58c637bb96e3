/*
 * Relays each trigger call as a Unit event to collectors of the shared flow.
 */
package ru.privitro.wrs.core.net.autherror

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class AuthorizationHandlerImpl : AuthorizationHandler {

    /**
     * With no replay or buffer, emit suspends until current collectors receive it; with none, it's
     * dropped.
     */
    private val _authorizationRequired = MutableSharedFlow<Unit>()
    override val authorizationRequired: SharedFlow<Unit> = _authorizationRequired

    override suspend fun onAuthorizationRequired() {
        _authorizationRequired.emit(Unit)
    }
}
