package ru.privitro.wrs.transaction.data.remote.model

/**
 * DTO транзакции из ответа API.
 *
 * Суммы хранятся как строки.
 * [couponCode] и [transactionComment] могут отсутствовать (nullable).
 */
data class TransactionResponse(
    val transactionId: String,
    val buyerId: String,
    val buyerName: String,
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
