/*
 * Interface of two no-argument callbacks, startProgress and stopProgress, that return nothing.
 */
package ru.privitro.wrs.listeners

interface ProgressListener {
    fun startProgress()
    fun stopProgress()
}
