/*
 * Builds the Gson-serialized remote call that fetches one document application by id. params holds
 * the id under the IV_ID_DOC key, module names the remote function, and export lists the output
 * fields the response should include.
 */
package ru.privitro.wrs.documentapplications.data.remote.models.request

import com.google.gson.annotations.SerializedName

class RfcDocumentApplicationRequest(
    val params: InParams,
    val module: String = "ZBD_FM_GET_ORD_DOC",
    val export: List<String> = listOf(
        "EV_ID_DOC",
        "EV_AUTOR_NAME",
        "EV_CREATE_DATE",
        "EV_STATUS_ID",
        "EV_DOC_TYPE_ID",
        "EV_DOC_PERIOD",
        "EV_DOC_COUNT",
        "EV_EXECUTOR_TYPE",
        "EV_EXECUTOR_FIO",
        "EV_RECEIVER_FIO",
        "EV_RECEIVE_TYPE_ID",
        "EV_POSTAL_ADDRESS",
        "EV_RC_ID",
        "EV_CLOSE_DATE",
        "EV_DOC_PURPOSE_ID",
        "EV_LAST_MODIFIED_DATE",
        "EV_LAST_MODIFIED_USR",
        "EV_COMMENT",
        "EV_RESULT",
        "EV_MESSAGE"
    )
) {

    companion object {

        /**
         * Wraps the id in InParams and keeps the default module and export list.
         */
        fun create(id: Int): RfcDocumentApplicationRequest = RfcDocumentApplicationRequest(InParams(id))
    }

    class InParams(
        @SerializedName("IV_ID_DOC")
        val id: Int
    )
}
