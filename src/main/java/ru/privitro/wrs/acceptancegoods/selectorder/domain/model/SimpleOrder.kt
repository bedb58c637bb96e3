package ru.privitro.wrs.acceptancegoods.selectorder.domain.model

import ru.privitro.wrs.acceptancegoods.domain.model.OrderStatus

/**
 * Простая модель заказа для выбора
 *
 * @param number номер заказа
 * @param invoiceNumber номер накладной
 * @param localCodeCount кол-во локальных кодов
 * @param nextOrderDate дата следующего заказа
 * @param providerCode код поставщика
 * @param status статус заказа
 */
data class SimpleOrder(
    val number: String,
    val invoiceNumber: String,
    val localCodeCount: Int,
    val nextOrderDate: String,
    val providerCode: String,
    val status: OrderStatus,
)
