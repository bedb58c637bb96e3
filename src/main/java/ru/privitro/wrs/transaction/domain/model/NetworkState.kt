/*
 * Tracks request progress. RUNNING and SUCCESS are shared instances, and error wraps a throwable
 * with FAILED status. Because the constructor is private, these are the only ways to get a
 * NetworkState.
 */
package ru.privitro.wrs.transaction.domain.model

data class NetworkState private constructor(
    val status: Status,
    val throwable: Throwable? = null
) {
    companion object {
        val RUNNING = NetworkState(Status.RUNNING)

        val SUCCESS = NetworkState(Status.SUCCESS)

        fun error(throwable: Throwable) = NetworkState(Status.FAILED, throwable)
    }

    enum class Status {
        RUNNING, SUCCESS, FAILED
    }
}
