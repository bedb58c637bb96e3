/*
 * Describes the request body for a remote function call: the function name, scalar input
 * parameters, one input table of supply rows and the names of the outputs to return. Gson writes
 * each annotated property under its uppercase key.
 */
package ru.privitro.wrs.supplies.data.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Only inputs must be passed because the function name and output names have defaults. Properties
 * without annotations keep their Kotlin names as keys.
 */
data class RfcCompleteRegistrationRequest(
    val inParams: InParams,
    val tableInParams: List<InTable>,
    val functionName: String = "ZSS_FM_FPA_VBELN_ACCEPTANCE",
    val outParams: List<String> = listOf("EV_MESSAGE", "EV_RESULT")
) {
    /**
     * Arrival, unloading start, unloading end and departure each take a separate date and time
     * string. Gson leaves out null driver, plate or pallet fields unless it is set to serialize
     * nulls.
     */
    data class InParams(
        @SerializedName("IV_WERKS")
        val sap: String,
        @SerializedName("IV_DRIVER")
        val driverName: String?,
        @SerializedName("IV_CARLICENSEPLATE")
        val carNumber: String?,
        @SerializedName("IV_DATE_IN")
        val arriveDate: String,
        @SerializedName("IV_TIME_IN")
        val arriveTime: String,
        @SerializedName("IV_D_UPLO_START")
        val startUnloadingDate: String,
        @SerializedName("IV_T_UPLO_START")
        val startUnloadingTime: String,
        @SerializedName("IV_D_UPLO_END")
        val endUnloadingDate: String,
        @SerializedName("IV_T_UPLO_END")
        val endUnloadingTime: String,
        @SerializedName("IV_DATE_OUT")
        val departureDate: String,
        @SerializedName("IV_TIME_OUT")
        val departureTime: String,
        @SerializedName("IV_PALLETS_COUNT_IN")
        val palletsGot: Int?,
        @SerializedName("IV_PALLETS_COUNT_OUT")
        val palletsSent: Int?,
        @SerializedName("IV_PALLETS_COUNT_STAY")
        val palletsRemained: Int?,
        @SerializedName("IV_COMMENTS")
        val comment: String)

    /**
     * The table name has a default value, and each entry of values becomes one row.
     */
    data class InTable(
        val name: String = "IT_VBELN",
        val values: List<InSupply>)

    /**
     * Each row carries one supply number, and the session login and flow type may be null.
     */
    data class InSupply(
        @SerializedName("VBELN")
        val supplyNumber: String,
        @SerializedName("LOGIN_SES")
        val loginSes: String?,
        @SerializedName("TYPE_FLOW")
        val typeFlow: String?
    )
}
