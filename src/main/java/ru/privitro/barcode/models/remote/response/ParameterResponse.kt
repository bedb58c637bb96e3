/*
 * Holds one parameter as Gson reads it from JSON; each field is nullable, so missing keys become
 * null.
 */
package ru.privitro.barcode.models.remote.response

import com.google.gson.annotations.SerializedName

data class ParameterResponse(

    @SerializedName("parameterId")
    val id: Long?,

    @SerializedName("parameterName")
    val name: String?,

    @SerializedName("active")
    val isActive: Boolean?

)
