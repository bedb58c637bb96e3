/*
 * Contract of suspend operations that update, register and delete a messaging token.
 */
package ru.privitro.wrs.domain.firebase

interface FirebaseInteractor {
    suspend fun updateToken(oldToken: String, newToken: String)

    suspend fun registerToken(token: String)

    suspend fun deleteToken(token: String)
}
