/*
 * Wraps an OkHttp response body so that each read from its source reports progress to an optional
 * listener. Type and length come from the wrapped body. source builds one buffered counting source
 * on first use and returns the same one later.
 */
package ru.privitro.wrs.net

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.BufferedSource
import okio.Buffer
import okio.ForwardingSource
import okio.Source
import okio.buffer

import ru.privitro.wrs.util.Logger

class DownloadProgressResponseBody internal constructor(
    private val identifier: String,
    private val responseBody: ResponseBody,
    private val progressListener: DownloadProgressListener?
) : ResponseBody() {

    /**
     * Reused across calls, so the byte count accumulates over a single stream.
     */
    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            bufferedSource = source(responseBody.source()).buffer()
        }

        return bufferedSource!!
    }

    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {

            var totalBytesRead: Long = 0

            override fun read(sink: Buffer, byteCount: Long): Long {
                try {
                    val bytesRead = super.read(sink, byteCount)
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                    // For a 12192-byte body read as 8192 then 4000 bytes, this reports 8192, then
                    // 12192, then 12192 with done true on the -1 read.
                    progressListener?.update(identifier, totalBytesRead, contentLength(), bytesRead == -1L)
                    return bytesRead
                } catch (e: Exception) {
                    // Logs, then rethrows so the reader still sees the failure.
                    Logger.l(e)

                    throw e
                }
            }
        }
    }
}
