/*
 * Registers a messaging token by passing it directly to FirebaseRepository.registerMessagingToken,
 * with no checks or stored state.
 */
package ru.privitro.wrs.domain.firebase.usecases

import ru.privitro.wrs.ui.main.domain.repository.FirebaseRepository

class RegisterTokenUseCaseImpl(private val firebaseRepository: FirebaseRepository) : RegisterTokenUseCase {

    override suspend fun execute(token: String) {
        firebaseRepository.registerMessagingToken(token)
    }
}
