/*
 * Gathers optional filters for Gson: barcode, local code, name, a Date range, a group id,
 * per-attribute value filters and sap.
 */
package ru.privitro.barcode.models.remote.requests

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * All fields default to null, so callers pass only the filters they need by name; sap alone is var
 * and can be set after construction.
 */
data class LabelFilters (
        @SerializedName("barcode")
        val barcode: String? = null,
        @SerializedName("localCode")
        val localCode: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("startDate")
        val startDate: Date? = null,
        @SerializedName("endDate")
        val endDate: Date? = null,
        @SerializedName("groupId")
        val groupId: Long? = null,
        @SerializedName("attributes")
        val attributes: List<AttributeWithValuesRequest>? = null,
        @SerializedName("sap")
        var sap: String? = null
){
}
