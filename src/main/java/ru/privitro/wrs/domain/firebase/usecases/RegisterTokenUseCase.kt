/*
 * Single-method contract for a suspend operation that registers a messaging token.
 */
package ru.privitro.wrs.domain.firebase.usecases

interface RegisterTokenUseCase {
    suspend fun execute(token: String)
}
