/*
 * Callback receiving a download's running byte count, total length and completion flag.
 */
package ru.privitro.wrs.net

interface DownloadProgressListener {
    fun update(identifier: String, bytesRead: Long, contentLength: Long, done: Boolean)
}
