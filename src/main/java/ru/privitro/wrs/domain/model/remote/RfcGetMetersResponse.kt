/*
 * Reply to the meter request; meters are read from the table named ET_METER.
 */
package ru.privitro.wrs.domain.model.remote

import com.google.gson.annotations.SerializedName

data class RfcGetMetersResponse(
    private val table: List<Table>,
    val error: String?
) {
    data class Table(
        val name: String,
        val values: List<Meter>
    )

    data class Meter(
        @SerializedName("METER")
        val meterCode: String
    )

    val meters: List<Meter>
        get() = table.find { it.name == "ET_METER" }?.values.orEmpty()
}
