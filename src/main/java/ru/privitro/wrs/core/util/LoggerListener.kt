/*
 * Callback that receives each logged line and whether it is an error.
 */
package ru.privitro.wrs.core.util

interface LoggerListener {
    fun newLog(log: String, isError: Boolean)
}
