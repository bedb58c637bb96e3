/*
 * Single-method contract for a suspend operation that deletes a messaging token.
 */
package ru.privitro.wrs.domain.firebase.usecases

interface DeleteTokenUseCase {
    suspend fun execute(token: String)
}
