/*
 * Closed set of user inputs for inventory data entry, so an exhaustive when over it must handle
 * one object and three data classes.
 */
package ru.privitro.wrs.inventory.domain.model

sealed class InputDataInventoryUserInput {
    object LoadBarcodes : InputDataInventoryUserInput()
    data class UpdateTotal(val etInHall: Int?, val etInStock: Int?) :
        InputDataInventoryUserInput()

    /**
     * Holds the same two nullable counts as UpdateTotal, plus a nullable box code and two Boolean
     * flags.
     */
    data class SaveGood(
        val boxCode: String?,
        val etInHall: Int?,
        val etInStock: Int?,
        val isClosedTask: Boolean,
        val isClickToList: Boolean
    ) : InputDataInventoryUserInput()

    data class ClickedOkWarningGoodsEmpty(val isClickToList: Boolean) :
        InputDataInventoryUserInput()

}
