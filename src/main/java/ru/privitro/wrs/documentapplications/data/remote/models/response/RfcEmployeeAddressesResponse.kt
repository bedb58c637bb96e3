/*
 * Gson-mapped reply listing an employee's addresses, each as an id and a display name. A private
 * result code and message are exposed through two getters.
 */
package ru.privitro.wrs.documentapplications.data.remote.models.response

import com.google.gson.annotations.SerializedName

class RfcEmployeeAddressesResponse(
    @SerializedName("EV_RESULT") private val result: Int,
    @SerializedName("EV_MESSAGE") private val message: String,
    @SerializedName("ET_DATA") val addresses: List<DataItem>
) {

    val isSuccessful
        get() = result == 1

    /**
     * The message is not trimmed here, so a whitespace-only message comes back as a non-null
     * error.
     */
    val errorMessage
        get() = if (message.length > 0) message else null

    class DataItem(
        @SerializedName("ADDRESS_ID") val id: String,
        @SerializedName("ADDRESS_NAME") val address: String
    )
}
