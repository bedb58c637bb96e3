/*
 * Holds the reply to the write-off call as Gson reads it, with the raw params and tables kept
 * private behind accessors.
 */
package ru.privitro.wrs.writingoffgoods.domain.model.remote

import com.google.gson.annotations.SerializedName

data class RfcWriteOffResponse(
    private val params: Params,
    private val table: List<Table>,
    val error: String?
) {

    data class Params(
        @SerializedName("EV_MESSAGE")
        val message: String?,
        @SerializedName("EV_RESULT")
        val result: String?
    )

    data class Table(
        val name: String,
        val values: List<ErrorItem>
    )

    data class ErrorItem(
        @SerializedName("LK")
        val localCode: String,
        @SerializedName("TEXT_ERROR")
        val textError: String
    )

    /**
     * Only a result equal to X counts as success. A null or any other value means failure.
     */
    fun isSuccessful(): Boolean {
        return params.result == "X"
    }

    /**
     * An empty message becomes null.
     */
    fun getMessage(): String? = params.message?.takeIf { it.isNotEmpty() }

    /**
     * Uses the first table named ET_ERROR and returns an empty list when there is none.
     */
    fun getErrorItems(): List<ErrorItem> = table
        .find { it.name == "ET_ERROR" }
        ?.values
        ?: emptyList()

}
