/*
 * Pairs a product's optional name with its required local code.
 */
package ru.privitro.goodinfo.domain.models

data class GoodItem(val name: String?,
                    val localCode: String )
