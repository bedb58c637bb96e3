/*
 * Gson-mapped reply to sending an application, holding only a status code and message.
 */
package ru.privitro.wrs.documentapplications.data.remote.models.response

import com.google.gson.annotations.SerializedName

class RfcSendApplicationResponse(
    @SerializedName("EV_RESULT") private val result: Int,
    @SerializedName("EV_MESSAGE") private val resultMessage: String
) {

    val isSuccessful
        get() = result == 1

    /**
     * Always trimmed and never null, whether or not the call succeeded.
     */
    val message
        get() = resultMessage.trim()
}
