/*
 * Pairs a sap value with the price tag elements to print.
 */
package ru.privitro.wrs.priceprinting.domain.model.remote

data class ExecutablePriceTask(
    val sap: String,
    val elements: List<PriceTagElement>
)
