/*
 * Converts between transaction models: a TransactionFilter becomes a TransactionRequest for the
 * server, and each TransactionResponse becomes a domain Transaction.
 */
package ru.privitro.wrs.transaction.domain.mapper

import ru.privitro.wrs.transaction.data.remote.model.TransactionRequest
import ru.privitro.wrs.transaction.data.remote.model.TransactionResponse
import ru.privitro.wrs.transaction.domain.model.Transaction
import ru.privitro.wrs.transaction.domain.model.TransactionFilter

object TransactionMapper {
    private const val DATE_ORDER_BY = "date"

    /**
     * Explicit limit and start arguments take precedence over the filter's own values, so a pager
     * can set its own paging while keeping the filter's search fields. If the filter sets no
     * ordering, the request asks for results ordered by date, descending.
     */
    fun mapTo(filter: TransactionFilter, limit: Int? = null, start: Int? = null) = TransactionRequest(
        cardNum = filter.cardNum,
        transactionId = filter.transactionId,
        buyerId = filter.buyerId,
        buyerName = filter.buyerName,
        shopId = filter.shopId,
        storeName = filter.storeName,
        dateFrom = filter.dateFrom,
        dateTo = filter.dateTo,
        start = start ?: filter.start,
        limit = limit ?: filter.limit,
        orderBy = filter.orderBy ?: DATE_ORDER_BY,
        desc = filter.desc ?: true
    )

    /**
     * Copies the response fields one to one, with no conversion or checks.
     */
    fun mapTo(response: TransactionResponse) = Transaction(
        transactionId = response.transactionId,
        buyerId = response.buyerId,
        buyerName = response.buyerName,
        cardNum = response.cardNum,
        dateCommit = response.dateCommit,
        date = response.date,
        shopId = response.shopId,
        storeName = response.storeName,
        login = response.login,
        cashierName = response.cashierName,
        type = response.type,
        amount = response.amount,
        amountDiscount = response.amountDiscount,
        amountBonus = response.amountBonus,
        amountCharge = response.amountCharge,
        amountTotal = response.amountTotal,
        couponCode = response.couponCode,
        transactionComment = response.transactionComment
    )
}
