/*
 * Builds the Gson body of a remote function call from just the plant code; defaults supply the
 * function name, the EV_MESSAGE output parameter and the column names requested in the
 * ET_VBELN_LIST table.
 */
package ru.privitro.wrs.supplies.data.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * tableOutParams.values содержит поля которые необходимо получить
 * */
data class RfcSuppliesRequest(
    val inParams: InParams,
    val functionName: String = "ZSS_FM_FPA_GET_VBELN_ON_WERKS",
    val outParams: List<String> = listOf("EV_MESSAGE"),
    val tableOutParams: TableOut = TableOut(
        listOf(
            "VBELN",
            "LIFEX",
            "BLDAT",
            "TYPE_FLOW",
            "NEED_SES",
            "EBELN",
            "LIFNR",
            "VEHICLE_BRAND",
            "VEHICLE_LICENSE_PLATE",
            "DRIVERS_FULL_NAME",
            "DRIVER_TEL_NUMBER",
            "KDMAT"
        )
    ),
) {

    /**
     * Holds the call's only input, serialized under IV_WERKS.
     */
    data class InParams(
        @SerializedName("IV_WERKS") val sap: String
    )

    /**
     * Gson writes the column list as a JSON array under ET_VBELN_LIST.
     */
    data class TableOut(
        @SerializedName("ET_VBELN_LIST") val values: List<String>
    )
}
