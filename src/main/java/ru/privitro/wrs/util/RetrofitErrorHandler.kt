/*
 * Routes a failed network call's throwable to callbacks the caller sets beforehand, one per HTTP
 * status. When a callback is unset, it falls back to logging, a reauth event or a default error. A
 * no-network snack is posted first, independently of the error type, and routing still continues.
 * Throwables that are not HTTP errors are only logged.
 */
package ru.privitro.wrs.util

import de.greenrobot.event.EventBus

import retrofit2.HttpException

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.WrsApp
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired
import ru.privitro.wrs.core.util.NetworkUtil
import ru.privitro.wrs.event.ShowSnack
import ru.privitro.wrs.net.NetError

class RetrofitErrorHandler {
    /**
     * Label appended to log lines so they show which caller failed; empty unless set.
     */
    var fromStr = ""
    var handler400: ((HttpException) -> Unit)? = null
    var handler409: ((HttpException) -> Unit)? = null
    var handler404: (() -> Unit)? = null
    var handler401: (() -> Unit)? = null
    var handlerDefault: (() -> Unit)? = null

    fun handleError(throwable: Throwable) {
        // Only posts the snack and does not return, so an HTTP error still reaches its status
        // handler below.
        if (!NetworkUtil.isNetworkAvailable(WrsApp.appContext)) {
            EventBus.getDefault().post(ShowSnack(R.string.fpa_checklist_pdf_internet_error))
        }
        if (throwable is HttpException) {
            val en = throwable as HttpException?
            val statusCode = en!!.code()
            Logger.l("response status " + statusCode)
            if (statusCode == ErrorCode.BAD_REQUEST.code) {
                when(handler400 != null) {
                    true -> handler400!!.invoke(en!!)
                    false -> Logger.l("error -> 400; " + fromStr)
                }
            } else if (statusCode == ErrorCode.UNAUTHORIZED.code) {
                when (handler401 != null) {
                    true -> handler401!!.invoke()
                    // With no 401 callback, a ReauthRequired event goes on the default EventBus;
                    // the 401 log line below runs in both cases.
                    false -> EventBus.getDefault().post(ReauthRequired())
                }
                Logger.l("error -> 401; " + fromStr)
            } else if (statusCode == ErrorCode.NOT_FOUND.code) {
                when(handler404 != null) {
                    true -> handler404!!.invoke()
                    false -> Logger.l("error -> 404; " + fromStr)
                }
            } else if (statusCode == ErrorCode.CONFLICT.code) {
                when(handler409 != null) {
                    true -> handler409!!.invoke(en)
                    // Without a 409 callback, the exception itself is logged, and then the summary
                    // line below.
                    false -> en?.let { Logger.l(it) }
                }
                Logger.l("error -> 409; " + fromStr)
            } else {
                when(handlerDefault != null) {
                    true -> handlerDefault!!.invoke()
                    // Reached for every status other than 400, 401, 404 and 409, for example 500.
                    false -> NetError.defaultError()
                }
                val error = en!!.code()
            }
        } else {
            // Non-HTTP failures, such as an IOException, get no callback and only their message is
            // logged.
            Logger.l(throwable.localizedMessage)
        }
    }
}
