/*
 * Builds the request for a paged, filtered list of document applications. create turns plain
 * arguments into Params and wraps the optional sap, each status id and each type id in small
 * objects. This makes Gson emit the nested shapes the remote function reads. module and export
 * default to the function name and its outputs: data rows, totals, result and message.
 */
package ru.privitro.wrs.documentapplications.data.remote.models.request

import com.google.gson.annotations.SerializedName
import java.util.Locale

class RfcDocumentApplicationsListRequest(
    val params: Params,
    val module: String = "ZBD_FM_GET_LIST_DOC",
    val export: List<String> = listOf(
        "EV_OFFSET",
        "EV_TOTAL_COUNT",
        "EV_SIZE",
        "EV_RESULT",
        "EV_MESSAGE",
        "ET_DATA"
    )
) {

    companion object {

        /**
         * A null sap stays null rather than becoming an empty Sap. Empty status or type lists
         * serialize as empty arrays. page goes into IV_OFFSET unchanged, so the caller decides
         * whether it is a page number or an offset.
         */
        fun create(
            balanceId: String,
            sap: String?,
            userLogin: String,
            dateFrom: String?,
            dateTo: String?,
            receiver: String?,
            pageSize: Int,
            page: Int,
            statuses: List<Int>,
            docTypes: List<Int>
        ): RfcDocumentApplicationsListRequest {
            // The login is upper-cased with the root locale, so results do not depend on the device.
            // Under any device locale, 'i' becomes 'I'.
            return RfcDocumentApplicationsListRequest(
                Params(
                    balanceId = balanceId,
                    sap = sap?.let { Sap(it) },
                    login = userLogin.uppercase(Locale.ROOT),
                    dateFrom = dateFrom,
                    dateTo = dateTo,
                    receiver = receiver,
                    pageSize = pageSize,
                    page = page,
                    docTypeIds = docTypes.map { DocType(it) },
                    statusIds = statuses.map { Status(it) },
                )
            )
        }

    }

    /**
     * Gson writes the SerializedName keys, not the property names, so renaming a property leaves
     * the payload the same.
     */
    class Params(
        @SerializedName("IV_BUKRS")
        val balanceId: String,
        @SerializedName("IV_WERKS")
        val sap: Sap?,
        @SerializedName("IV_LOGIN")
        val login: String,
        @SerializedName("IV_DATE_FROM")
        val dateFrom: String?,
        @SerializedName("IV_DATE_TO")
        val dateTo: String?,
        @SerializedName("IV_RECEIVER_FIO")
        val receiver: String?,
        @SerializedName("IV_LIMIT")
        val pageSize: Int,
        @SerializedName("IV_OFFSET")
        val page: Int,
        @SerializedName("IT_DOC_TYPE_ID")
        val docTypeIds: List<DocType>,
        @SerializedName("IT_DOC_STATUSES")
        val statusIds: List<Status>,
    )

    class Sap(
        @SerializedName("WERKS")
        val sap: String
    )

    /**
     * Each id is wrapped so it serializes as its own object, e.g. 5 becomes {"ID_DOC_TYPE":5}.
     */
    class DocType(
        @SerializedName("ID_DOC_TYPE")
        val id: Int
    )

    class Status(
        @SerializedName("ID_STATUS")
        val id: Int
    )
}
