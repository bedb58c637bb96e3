/*
 * A good with its leftover and quantity.
 */
package ru.privitro.wrs.recountgoods.domain.model

/**
 * The short code defaults to localCode from index 11 on, so a code under 11 characters throws.
 */
data class GoodInfo(
    val name: String,
    val localCode: String,
    val leftover: Int,
    val quantity: Long,
    val localCodeWithoutZeros: String = localCode.substring(11)
)
