/*
 * Collects optional criteria for selecting transactions, together with paging and sort settings.
 */
package ru.privitro.wrs.transaction.domain.model

/**
 * All properties are nullable vars defaulting to null, so an empty filter can be filled field by
 * field.
 */
data class TransactionFilter(
    var cardNum: String? = null,
    var transactionId: String? = null,
    var buyerId: String? = null,
    var buyerName: String? = null,
    var shopId: String? = null,
    var storeName: String? = null,
    var dateFrom: String? = null,
    var dateTo: String? = null,

    var start: Int? = null,
    var limit: Int? = null,
    var orderBy: String? = null,
    var desc: Boolean? = null
)
