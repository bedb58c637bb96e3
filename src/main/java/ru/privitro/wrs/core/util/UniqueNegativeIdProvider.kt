package ru.privitro.wrs.core.util

/**
 * Ids for records made on the device before the server assigns one. They are negative, so they
 * never collide with server ids, and based on the clock, so they stay unique across restarts.
 */
object UniqueNegativeIdProvider {

    private var lastId = 0L

    /**
     * Each call returns a value below every earlier one in this process.
     */
    @JvmStatic
    @Synchronized
    fun generateId(): Long {
        val candidate = -System.currentTimeMillis()
        lastId = if (candidate < lastId) candidate else lastId - 1
        return lastId
    }
}
