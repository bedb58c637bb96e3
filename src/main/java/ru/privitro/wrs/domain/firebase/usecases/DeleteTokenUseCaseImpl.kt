/*
 * Deletes a messaging token by passing it directly to FirebaseRepository.deleteMessagingToken,
 * with no checks or stored state.
 */
package ru.privitro.wrs.domain.firebase.usecases

import ru.privitro.wrs.ui.main.domain.repository.FirebaseRepository

class DeleteTokenUseCaseImpl(private val firebaseRepository: FirebaseRepository) : DeleteTokenUseCase {

    override suspend fun execute(token: String) {
        firebaseRepository.deleteMessagingToken(token)
    }
}
