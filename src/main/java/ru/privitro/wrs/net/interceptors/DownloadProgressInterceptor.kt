/*
 * Wraps each HTTP response so that reading its body reports progress. When the request carried a
 * non-empty download-identifier header, the body is swapped for a DownloadProgressResponseBody
 * whose listener turns every update into a ProgressEvent posted on the default EventBus. Responses
 * without that header keep their original body.
 */
package ru.privitro.wrs.net.interceptors

import de.greenrobot.event.EventBus
import okhttp3.Interceptor
import okhttp3.Response
import ru.privitro.wrs.event.ProgressEvent
import ru.privitro.wrs.net.DownloadProgressListener
import ru.privitro.wrs.net.DownloadProgressResponseBody
import java.io.IOException

class DownloadProgressInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val originalResponse: Response = chain.proceed(chain.request())
            val builder = originalResponse.newBuilder()
            val downloadIdentifier: String? =
                originalResponse.request.header("download-identifier")
            if (!downloadIdentifier.isNullOrEmpty()) {
                builder.body(
                    DownloadProgressResponseBody(downloadIdentifier, originalResponse.body!!,
                        object :
                            DownloadProgressListener {
                            override fun update(
                                downloadIdentifier: String,
                                bytesRead: Long,
                                contentLength: Long,
                                done: Boolean
                            ) {
                                // The done flag is dropped. The event carries only the identifier,
                                // then the total length, then bytes read, in that argument order.
                                val progressEvent =
                                    ProgressEvent(downloadIdentifier, contentLength, bytesRead)
                                EventBus.getDefault().post(progressEvent)
                            }
                        })
                )
            } else {
                builder.body(originalResponse.body)
            }
            return builder.build()
        } catch (e: NullPointerException) {
            throw IOException(e.message)
        }
    }
}
