package ru.privitro.wrs.documentapplications.domain.repositories

/**
 * Declares a single suspending sync call that returns a Boolean to its caller.
 */
interface SyncRepositoryI {
    suspend fun sync(): Boolean 
}
