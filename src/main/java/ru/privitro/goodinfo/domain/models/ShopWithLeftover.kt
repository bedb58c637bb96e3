/*
 * Pairs a shop's name and address with an Int leftover value.
 */
package ru.privitro.goodinfo.domain.models

data class ShopWithLeftover(val name: String,
                            val address: String,
                            val leftover: Int)
