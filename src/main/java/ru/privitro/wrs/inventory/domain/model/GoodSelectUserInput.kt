/*
 * Closed set of good-selection inputs: picking a good, which may be null, or searching by text.
 */
package ru.privitro.wrs.inventory.domain.model

sealed class GoodSelectUserInput {
    data class SelectGood(val good:Good?):GoodSelectUserInput()
    data class SearchGoodSelect(val text:String): GoodSelectUserInput()
}
