/*
 * Models a Gson-parsed RFC reply made of named tables, a params object and an error string, and
 * exposes the equipment rows and the reply message.
 */
package ru.privitro.wrs.reporting.data.remote.model.response

import com.google.gson.annotations.SerializedName

data class RfcEquipmentListResponse(
    private val table: List<Table>,
    private val params: Params,
    val error: String?
) {
    /**
     * Yields null for both a missing and an empty EV_MESSAGE.
     */
    val message: String?
        get() = params.message.takeIf { !it.isNullOrEmpty() }

    // Equipment rows come in the table named "ET_DATA"
    val equipment: List<RfcEquipmentResponse>
        get() = table.find { it.name == "ET_DATA" }?.values ?: emptyList()

    data class Params(
        @SerializedName("EV_MESSAGE") val message: String?
    )

    data class Table(
        val name: String,
        val values: List<RfcEquipmentResponse>
    )

    data class RfcEquipmentResponse(
        @SerializedName("CODE_EQUIP") val code: Long,
        @SerializedName("NAME_EQUIP") val name: String
    )
}
