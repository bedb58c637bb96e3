/*
 * Closed set of inventory screen events. Most are stateless singleton objects, while two data
 * classes each carry one Boolean flag.
 */
package ru.privitro.wrs.inventory.domain.model

sealed class InputDataInventoryScreenEvent {
    object LoadingEvent : InputDataInventoryScreenEvent()
    object OpenBarcodeScannerFragment : InputDataInventoryScreenEvent()
    object ReturnToBarCodeEvent : InputDataInventoryScreenEvent()
    object ReturnToListEvent : InputDataInventoryScreenEvent()
    object ErrorSaveGoodsEvent : InputDataInventoryScreenEvent()
    data class UpdateGoodLeftoverEvent(val updated:Boolean): InputDataInventoryScreenEvent()
    /**
     * Uses the same isClickToList flag name as the SaveGood and ClickedOkWarningGoodsEmpty inputs.
     */
    data class GoodsEmptyEvent(val isClickToList: Boolean) : InputDataInventoryScreenEvent()
}
