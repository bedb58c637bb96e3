/*
 * Builds the request listing employees by balance id, optional sap and optional tab number for an
 * author login. create wraps sap in an object keyed WERKS, and the defaults supply the module name
 * and its outputs.
 */
package ru.privitro.wrs.documentapplications.data.remote.models.request

import com.google.gson.annotations.SerializedName

class RfcEmployeeListRequest(
    val params: Params,
    val module: String = "ZBD_FM_GET_LIST_PPL",
    val export: List<String> = listOf(
        "EV_RESULT",
        "EV_MESSAGE",
        "ET_DATA"
    )
) {

    companion object {

        fun create(
            balanceId: String,
            sap: String?,
            tabNumber: String?,
            authorLogin: String
        ): RfcEmployeeListRequest {
            // Unlike the document list request, the login is passed as given, not upper-cased.
            return RfcEmployeeListRequest(
                Params(
                    balanceId = balanceId,
                    sap = sap?.let { Sap(it) },
                    tabNumber = tabNumber,
                    authorLogin = authorLogin
                )
            )
        }
    }

    class Sap(
        @SerializedName("WERKS")
        val value: String
    )

    /**
     * Null sap or tabNumber are left null, not replaced with empty values.
     */
    class Params(
        @SerializedName("IV_BUKRS")
        val balanceId: String,
        @SerializedName("IV_WERKS")
        val sap: Sap?,
        @SerializedName("IV_NUM_TAB")
        val tabNumber: String?,
        @SerializedName("IV_AUTOR_LOGIN")
        val authorLogin: String
    )
}
