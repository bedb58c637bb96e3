/*
 * Single-method contract for a suspend operation that replaces an old messaging token with a new
 * one.
 */
package ru.privitro.wrs.domain.firebase.usecases

interface UpdateTokenUseCase {
    suspend fun execute(oldToken: String, newToken: String)
}
