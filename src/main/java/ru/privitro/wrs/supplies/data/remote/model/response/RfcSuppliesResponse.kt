/*
 * Gson-mapped supplies reply whose private tables and params are read only through getters.
 * getSupplies picks the rows of the table named ET_VBELN_LIST, and getMessage treats an empty
 * message as absent.
 */
package ru.privitro.wrs.supplies.data.remote.model.response

import com.google.gson.annotations.SerializedName

data class RfcSuppliesResponse(
    private val table: List<Table>,
    private val params: Params,
    val error: String?
) {
    /** Возвращает сообщение, или null, если оно отсутствует или пустое */
    fun getMessage(): String? {
        return params.message?.let {
            if (it.isEmpty())
                null
            else
                it
        }
    }

    fun getSupplies(): List<SupplyResponse> {
        // If several tables share that name, the first one wins; a missing table yields an empty
        // list rather than null.
        return table.find { it.name == "ET_VBELN_LIST" }?.values ?: emptyList()
    }

    data class Params(
        @SerializedName("EV_MESSAGE")
        val message: String?
    )

    data class Table(
        val name: String,
        val values: List<SupplyResponse>
    )

    /**
     * Only number, invoiceNumber and date are declared non-null; every other field is nullable for
     * when the JSON leaves it out.
     */
    data class SupplyResponse(
        @SerializedName("VBELN")
        val number: String,
        @SerializedName("LIFEX")
        val invoiceNumber: String,
        @SerializedName("BLDAT")
        val date: String,
        @SerializedName("TYPE_FLOW")
        val typeFlow: String?,
        @SerializedName("NEED_SES")
        val ses: String?,
        @SerializedName("EBELN")
        val orderNumber: String?,
        @SerializedName("LIFNR")
        val provider: String?,
        @SerializedName("VEHICLE_BRAND")
        val carBrand: String?,
        @SerializedName("VEHICLE_LICENSE_PLATE")
        val carNumber: String?,
        @SerializedName("DRIVERS_FULL_NAME")
        val driverFullName: String?,
        @SerializedName("DRIVER_TEL_NUMBER")
        val driverNumberPhone: String?,
        @SerializedName("KDMAT")
        val registryInvoiceNumber: String?
    )
}
