/*
 * Holds one paged label query, serialized to JSON under the Gson field names.
 */
package ru.privitro.barcode.models.remote.requests

import com.google.gson.annotations.SerializedName

/**
 * The filters property is written under the JSON key filter and may be null.
 */
data class LabelsRequestBody(
    @SerializedName("page")
    val page: Int,
    @SerializedName("filter")
    val filters: LabelFilters?,
    @SerializedName("pageSize")
    val pageSize: Int = DEFAULT_PAGE_SIZE,

    ) {
    companion object {
        /**
         * default pageSize
         */
        const val DEFAULT_PAGE_SIZE = 20


    }
}
