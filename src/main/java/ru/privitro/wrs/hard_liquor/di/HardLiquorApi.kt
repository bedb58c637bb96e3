/*
 * Fetches one page of work orders from the server for a given sap value and decodes the JSON reply
 * into a list of WorkOrderDTO. The query travels as URL parameters and the auth token as a header.
 */
package ru.privitro.wrs.hard_liquor.di

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import ru.privitro.wrs.hard_liquor.selectworkorder.data.response.WorkOrderDTO

/**
 * severAddress and token are lambdas run on every call, so a changed server or token applies
 * without rebuilding this object.
 */
class HardLiquorApi(
    private val httpClient: HttpClient,
    private val severAddress: () -> String,
    private val token: () -> String
) {

    suspend fun getWorkOrders(
        sap: String,
        page: Int,
        size: Int,
        searchLike: String? = null
    ): List<WorkOrderDTO> {
        val urlString = "${severAddress()}/api/goods/order/mobile/getBySap"

        return httpClient.get(urlString) {
            url {
                parameters.append("sap", sap)
                parameters.append("page", "$page")
                parameters.append("size", "$size")

                // searchLike is sent only when non-null; an empty string is still sent.
                if (searchLike != null) {
                    parameters.append("searchLike", searchLike)
                }
            }
            headers {
                append("x-auth-token", token())
            }
        }.body()
    }
}
