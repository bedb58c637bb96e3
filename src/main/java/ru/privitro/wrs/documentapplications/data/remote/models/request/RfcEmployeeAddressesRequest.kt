/*
 * Builds the request for one employee's addresses: create puts the id under IV_EMPLOYEE_ID, and
 * defaults supply the module plus result, message and data outputs.
 */
package ru.privitro.wrs.documentapplications.data.remote.models.request

import com.google.gson.annotations.SerializedName

class RfcEmployeeAddressesRequest(
    val params: Params,
    val module: String = "ZBD_FM_GET_ADRESS_PPL",
    val export: List<String> = listOf(
        "EV_RESULT",
        "EV_MESSAGE",
        "ET_DATA"
    )
) {

    companion object {

        fun create(employeeId: Int): RfcEmployeeAddressesRequest = RfcEmployeeAddressesRequest(Params(employeeId))
    }

    class Params(
        @SerializedName("IV_EMPLOYEE_ID")
        val employeeId: Int
    )
}
