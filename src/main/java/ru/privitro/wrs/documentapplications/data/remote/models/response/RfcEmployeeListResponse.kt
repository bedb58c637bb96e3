/*
 * Gson-mapped reply listing employees, each as a numeric id and a full name. The private status
 * fields are exposed as a success flag and an optional error.
 */
package ru.privitro.wrs.documentapplications.data.remote.models.response

import com.google.gson.annotations.SerializedName

class RfcEmployeeListResponse(
    @SerializedName("EV_RESULT") private val result: Int,
    @SerializedName("EV_MESSAGE") private val message: String,
    @SerializedName("ET_DATA") val employees: List<DataItem>
) {

    val isSuccessful
        get() = result == 1

    /**
     * Only an empty message gives null. Whitespace is kept as is.
     */
    val errorMessage
        get() = if (message.length > 0) message else null

    class DataItem(
        @SerializedName("EMPLOYEE_ID") val id: Int,
        @SerializedName("EMPLOYEE_FIO") val name: String
    )
}
