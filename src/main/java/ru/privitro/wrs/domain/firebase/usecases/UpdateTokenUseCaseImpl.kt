/*
 * Replaces a messaging token by passing the old and new values, in that order, to
 * FirebaseRepository.updateMessagingToken without any checks.
 */
package ru.privitro.wrs.domain.firebase.usecases

import ru.privitro.wrs.ui.main.domain.repository.FirebaseRepository

class UpdateTokenUseCaseImpl(private val firebaseRepository: FirebaseRepository) : UpdateTokenUseCase {

    override suspend fun execute(oldToken: String, newToken: String) {
        firebaseRepository.updateMessagingToken(oldToken, newToken)
    }
}
