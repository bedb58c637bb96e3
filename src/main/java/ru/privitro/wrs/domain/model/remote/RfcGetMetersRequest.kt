/*
 * Builds a remote function call request asking for the meter table, keyed by a sap value.
 */
package ru.privitro.wrs.domain.model.remote

import com.google.gson.annotations.SerializedName

data class RfcGetMetersRequest(
    val inParams: InParams,
    val functionName: String = FUNCTION,
    val tableOutParams: TableOut = TableOut(listOf("METER"))
) {
    data class InParams(
        @SerializedName("IV_WERKS")
        val sap: String
    )

    data class TableOut(
        @SerializedName("ET_METER")
        val values: List<String>
    )

    companion object {
        private const val FUNCTION = "ZMM_SHPA_REF"

        /**
         * Only sap is supplied; functionName and tableOutParams keep their defaults, requesting
         * the METER column.
         */
        fun create(sap: String) = RfcGetMetersRequest(
            InParams(sap)
        )
    }
}
