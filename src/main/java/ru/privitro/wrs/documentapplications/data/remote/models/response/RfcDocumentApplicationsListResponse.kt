/*
 * Gson-mapped reply for one page of document applications, carrying the paging fields, a result
 * code and message, and the rows. The raw status fields stay private and are read only through
 * isSuccessful and errorMessage.
 */
package ru.privitro.wrs.documentapplications.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.util.Date

class RfcDocumentApplicationsListResponse(
    @SerializedName("EV_OFFSET") private val offset: Int,
    @SerializedName("EV_TOTAL_COUNT") private val totalCount: Int,
    @SerializedName("EV_SIZE") private val pageSize: String,
    @SerializedName("EV_RESULT") private val result: Int,
    @SerializedName("EV_MESSAGE") private val message: String,
    @SerializedName("ET_DATA") val applications: List<DataItem>
) {

    /**
     * Only a result of exactly 1 counts as success. Zero or any other code means failure.
     */
    val isSuccessful
        get() = result == 1

    /**
     * The message is trimmed first, so an empty or whitespace-only message gives null, and any
     * other message gives its trimmed text.
     */
    val errorMessage
        get() = message.trim().takeIf { it.length > 0 }

    class DataItem(
        @SerializedName("ID") val id: Int,
        @SerializedName("CREATE_DATE") val createDate: Date,
        @SerializedName("STATUS_ID") val statusId: Int,
        @SerializedName("DOC_TYPE_ID") val docTypeId: Int,
        @SerializedName("RECEIVER_FIO") val receiver: String
    )
}
