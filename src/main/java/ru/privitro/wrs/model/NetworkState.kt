/*
 * Pairs a request status with a message; the companion offers shared RUNNING and SUCCESS values
 * and error() for FAILED ones.
 */
package ru.privitro.wrs.model

data class NetworkState private constructor(val status: Status, val msg: String = "") {
    companion object {
        val RUNNING = NetworkState(Status.RUNNING)
        val SUCCESS = NetworkState(Status.SUCCESS)
        /**
         * The only companion path that sets msg; the other two keep its default.
         */
        fun error(msg: String) =
            NetworkState(Status.FAILED, msg)
            }

    enum class Status {
        RUNNING,
        SUCCESS,
        FAILED
    }
}
