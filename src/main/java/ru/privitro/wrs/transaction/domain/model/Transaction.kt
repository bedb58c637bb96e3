/*
 * Holds one transaction's buyer, card, store, cashier and amount details as a read-only value.
 */
package ru.privitro.wrs.transaction.domain.model

/**
 * Amounts and dates stay unparsed strings; only buyerName, couponCode and transactionComment
 * accept null.
 */
data class Transaction(
    val transactionId: String,
    val buyerId: String,
    val buyerName: String?,
    val cardNum: String,
    val dateCommit: String,
    val date: String,
    val shopId: String,
    val storeName: String,
    val login: String,
    val cashierName: String,
    val type: String,
    val amount: String,
    val amountDiscount: String,
    val amountBonus: String,
    val amountCharge: String,
    val amountTotal: String,
    val couponCode: String?,
    val transactionComment: String?
)
