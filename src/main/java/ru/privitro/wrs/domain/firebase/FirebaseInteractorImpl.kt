/*
 * Implements FirebaseInteractor by handing each suspend method to its own injected use case, with
 * the arguments unchanged. The class keeps no state beyond the three use-case references.
 * Threading and error handling are left to the use cases, and any exception they throw reaches the
 * caller.
 */
package ru.privitro.wrs.domain.firebase

import ru.privitro.wrs.domain.firebase.usecases.DeleteTokenUseCase
import ru.privitro.wrs.domain.firebase.usecases.RegisterTokenUseCase
import ru.privitro.wrs.domain.firebase.usecases.UpdateTokenUseCase

class FirebaseInteractorImpl(
    private val updateTokenUseCase: UpdateTokenUseCase,
    private val registerTokenUseCase: RegisterTokenUseCase,
    private val deleteTokenUseCase: DeleteTokenUseCase
) : FirebaseInteractor {

    /**
     * The old token goes first and the new one second, matching the use case's parameter order.
     */
    override suspend fun updateToken(oldToken: String, newToken: String) {
        updateTokenUseCase.execute(oldToken, newToken)
    }

    override suspend fun registerToken(token: String) {
        registerTokenUseCase.execute(token)
    }

    override suspend fun deleteToken(token: String) {
        deleteTokenUseCase.execute(token)
    }
}
