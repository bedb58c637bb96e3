/*
 * Gson-mapped reply to a registration-completion call that exposes the error text, a message where
 * empty counts as absent, and a success flag.
 */
package ru.privitro.wrs.supplies.data.remote.model.response

import com.google.gson.annotations.SerializedName

data class RfcCompleteRegistrationResponse(
    private val params: Params,
    val error: String?
) {

    fun getMessage(): String? {
        return params.message?.let { if (it.isEmpty()) null else it }
    }

    /**
     * Only the exact code "1" counts as success; a null or any other result gives false.
     */
    val isSuccess: Boolean
        get() = params.result == RESULT_SUCCESS

    data class Params(
        @SerializedName("EV_MESSAGE")
        val message: String?,
        @SerializedName("EV_RESULT")
        val result: String?
    )

    companion object {
        const val RESULT_SUCCESS = "1"
    }

}
