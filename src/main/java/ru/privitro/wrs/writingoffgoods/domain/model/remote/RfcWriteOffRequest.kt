/*
 * Describes the request for a remote function call that Gson serializes. It sends a list of
 * positions plus user details, and names the output parameters and output table columns it expects
 * back.
 */
package ru.privitro.wrs.writingoffgoods.domain.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Only the input table list and input params change from call to call. The function name, output
 * parameter names and output table columns all have fixed defaults, so callers usually build the
 * request through create.
 */
data class RfcWriteOffRequest(
    val tableInParams: List<TableIn>,
    val inParams: InParams,
    val functionName: String = "ZIFG_WORK_FM_SPISANIE",
    val outParams: List<String> = listOf(
        "EV_MESSAGE",
        "EV_RESULT"
    ),
    val tableOutParams: TableOut = TableOut(
        listOf(
            "LK",
            "TEXT_ERROR"
        )
    )
) {

    data class Value(
        @SerializedName("MATNR")
        val localCode: String,
        @SerializedName("MENGE")
        val count: Int,
        @SerializedName("MBGRBEW")
        val reasonId: Int
    )

    data class InParams(
        @SerializedName("IV_WERKS")
        val sap: String,
        @SerializedName("IV_USER")
        val userLogin: String,
        @SerializedName("IV_FIO")
        val userName: String
    )

    data class TableIn(
        val values: List<Value>,
        val name: String = "IT_POS"
    )

    /**
     * Gson writes this list under the ET_ERROR key, naming the columns the reply table should
     * carry.
     */
    data class TableOut(
        @SerializedName("ET_ERROR")
        val values: List<String>
    )

    companion object {
        fun create(
            sap: String,
            userLogin: String,
            userName: String,
            values: List<Value>
        ): RfcWriteOffRequest {
            // Puts every position into one TableIn named IT_POS and keeps all other defaults.
            return RfcWriteOffRequest(
                tableInParams = listOf(
                    TableIn(values = values)
                ),
                inParams = InParams(
                    sap = sap,
                    userLogin = userLogin,
                    userName = userName
                )
            )
        }
    }
}
