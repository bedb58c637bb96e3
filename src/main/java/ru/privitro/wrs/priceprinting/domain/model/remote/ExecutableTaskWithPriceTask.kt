/*
 * Wraps a single ExecutablePriceTask in a priceTags field.
 */
package ru.privitro.wrs.priceprinting.domain.model.remote

data class ExecutableTaskWithPriceTask(
    val priceTags: ExecutablePriceTask
)
