/*
 * Download progress event that reports bytes read as a whole percentage.
 */
package ru.privitro.wrs.event

class ProgressEvent(val identifier: String, val length: Long, private val bytesRead: Long) {
    /**
     * Example: a length of 2000 and 500 bytes read gives 500 / 20 = 25.
     */
    val progress: Int = (bytesRead / (length / 100f)).toInt()
}
