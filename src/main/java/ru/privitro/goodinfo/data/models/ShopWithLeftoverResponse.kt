/*
 * Gson maps one shop with its address and leftover count.
 */
package ru.privitro.goodinfo.data.models

data class ShopWithLeftoverResponse(
    val name: String,
    val address: String,
    val leftover: Int
)
