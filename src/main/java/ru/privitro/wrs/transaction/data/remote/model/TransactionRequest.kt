/*
 * The request body for the transaction report: filters, paging through start and limit, and
 * ordering through orderBy and desc. Every field defaults to null, so callers set only what they
 * need.
 */
package ru.privitro.wrs.transaction.data.remote.model

data class TransactionRequest (
    val cardNum: String? = null,
    val transactionId: String? = null,
    val buyerId: String? = null,
    val buyerName: String? = null,
    val shopId: String? = null,
    val storeName: String? = null,
    val dateFrom: String? = null,
    val dateTo: String? = null,
    val start: Int? = null,
    val limit: Int? = null,
    val orderBy: String? = null,
    val desc: Boolean? = null,
)
