/*
 * JSON body for the RFC equipment list call; Gson writes outer fields under their Kotlin names and
 * inner ones under their SerializedName keys.
 */
package ru.privitro.wrs.reporting.data.remote.model.request

import com.google.gson.annotations.SerializedName

data class RfcEquipmentListRequest(
    val inParams: InParams,
    val functionName: String = "ZMM_FM_REP_EQUIP",
    val outParams: List<String> = listOf("EV_MESSAGE"),
    val tableOutParams: TableOut = TableOut(listOf("CODE_EQUIP", "NAME_EQUIP"))
) {
    companion object {
        private const val DEFAULT_SAP = "3008"

        /**
         * sap has a default and comes first, so callers keeping it must pass date by name, as in
         * create(date = d).
         */
        fun create(sap: String = DEFAULT_SAP, date: String) =
            RfcEquipmentListRequest(
                InParams(sap = sap, date = date)
            )
    }

    data class InParams(
        @SerializedName("IV_WERKS") val sap: String,
        @SerializedName("IV_DATE") val date: String
    )

    data class TableOut(@SerializedName("ET_DATA") val values: List<String>)
}
