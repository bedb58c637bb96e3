/*
 * Builds the request body for a remote function call that creates a document application. create
 * copies the fields of a SendApplicationAction, together with the organisation and author values
 * the caller supplies, into Params. Gson's @SerializedName keys on Params give the wire names, and
 * module and export default to the called function and the two result fields it should return.
 */
package ru.privitro.wrs.documentapplications.data.remote.models.request

import com.google.gson.annotations.SerializedName

import ru.privitro.wrs.documentapplications.domain.models.SendApplicationAction

/**
 * module and export have defaults, so create only has to supply params; passing other values
 * changes which function is called or which outputs are requested.
 */
class RfcSendApplicationRequest(
    val params: Params,
    val module: String = "ZBD_FM_ORDER_OF_DOC_CREATE",
    val export: List<String> = listOf("EV_RESULT", "EV_MESSAGE")
) {
    companion object {
        /**
         * distributionCenterId is sent as rcId and authorLogin as login; the nullable sap,
         * tabNumber, receiverAddressId, rcId and comment are passed through unchanged, including
         * null.
         */
        fun create(
            action: SendApplicationAction,
            balanceUnit: String,
            tabNumber: String?,
            authorLogin: String,
            sap: String?,
        ): RfcSendApplicationRequest =
            RfcSendApplicationRequest(
                params = Params(
                    balanceUnit = balanceUnit,
                    sap = sap,
                    tabNumber = tabNumber,
                    login = authorLogin,
                    docTypeId = action.docTypeId,
                    period = action.period,
                    quantity = action.quantity,
                    receiverId = action.receiverId,
                    receiveTypeId = action.receiveTypeId,
                    receiverAddressId = action.receiverAddressId,
                    rcId = action.distributionCenterId,
                    purposeId = action.purposeId,
                    comment = action.comment
                )
            )
    }

    /**
     * The Kotlin property names are not what goes over the wire: renaming a property leaves the
     * JSON unchanged, but editing an annotation changes the key. quantity and period are strings,
     * while the ids are Int.
     */
    class Params(
        @SerializedName("IV_BUKRS") val balanceUnit: String,
        @SerializedName("IV_WERKS") val sap: String?,
        @SerializedName("IV_NUM_TAB") val tabNumber: String?,
        @SerializedName("IV_AUTOR_LOGIN") val login: String,
        @SerializedName("IV_DOC_TYPE_ID") val docTypeId: Int,
        @SerializedName("IV_DOC_PERIOD") val period: String,
        @SerializedName("IV_DOC_COUNT") val quantity: String,
        @SerializedName("IV_RECEIVER_ID") val receiverId: Int,
        @SerializedName("IV_RECEIVE_TYPE_ID") val receiveTypeId: Int,
        @SerializedName("IV_ADDRESS_ID") val receiverAddressId: String?,
        @SerializedName("IV_RC_ID") val rcId: String?,
        @SerializedName("IV_DOC_PURPOSE_ID") val purposeId: Int,
        @SerializedName("IV_AUTHOR_COMMENT") val comment: String?,
    )
}
