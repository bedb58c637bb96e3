/*
 * Gson model for one document application returned by a remote call. Its EV_ keys include
 * EV_RESULT and EV_MESSAGE, the same pair the send request lists in export. isSuccessful and
 * getErrorMessage read that pair, and mapToDocumentApplicationInfo turns the remaining fields into
 * DocumentApplicationInfo.
 */
package ru.privitro.wrs.documentapplications.data.remote.models.response

import com.google.gson.annotations.SerializedName

class RfcDocumentApplicationResponse(
    @SerializedName("EV_ID_DOC") val id: Int,
    @SerializedName("EV_AUTOR_NAME") val author: String,
    @SerializedName("EV_CREATE_DATE") val createDate: String,
    @SerializedName("EV_STATUS_ID") val statusId: Int,
    @SerializedName("EV_DOC_TYPE_ID") val docTypeId: Int,
    @SerializedName("EV_DOC_PERIOD") val period: String,
    @SerializedName("EV_DOC_COUNT") val count: String,
    @SerializedName("EV_EXECUTOR_TYPE") val executorType: String,
    @SerializedName("EV_EXECUTOR_FIO") val executor: String,
    @SerializedName("EV_RECEIVER_FIO") val receiver: String,
    @SerializedName("EV_RECEIVE_TYPE_ID") val receiveTypeId: Int,
    @SerializedName("EV_POSTAL_ADDRESS") val postalAddress: String,
    @SerializedName("EV_NUMBER_PHONE") val phoneNumber: String,
    @SerializedName("EV_RC_ID") val rcId: String,
    @SerializedName("EV_CLOSE_DATE") val closeDate: String,
    @SerializedName("EV_DOC_PURPOSE_ID") val docPurposeId: Int,
    @SerializedName("EV_LAST_MODIFIED_DATE") val lastModified: String,
    @SerializedName("EV_LAST_MODIFIED_USR") val lastModifiedByUser: String,
    @SerializedName("EV_COMMENT") val comment: String,
    @SerializedName("EV_RESULT") val result: Int,
    @SerializedName("EV_MESSAGE") val message: String
) {
    /**
     * Only a result of exactly 1 counts as success; 0 or any other code is failure.
     */
    fun isSuccessful(): Boolean {
        return result == 1
    }

    /**
     * The message is trimmed, so "  Error " gives "Error", while an empty or whitespace-only
     * message gives null.
     */
    fun getErrorMessage(): String? {
        return message.trim().takeIf { it.isNotEmpty() }
    }
}
