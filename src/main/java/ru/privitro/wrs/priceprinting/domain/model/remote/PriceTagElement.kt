/*
 * One price tag line: the product, its tag type and how many copies to print.
 */
package ru.privitro.wrs.priceprinting.domain.model.remote

data class PriceTagElement(
    val localCode: String,
    val productName: String,
    val priceTagType: String,
    val copyCount: Int
)
