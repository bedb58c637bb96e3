/*
 * Builds the navigation directions for the two actions that leave the recount-goods input screen:
 * one to the recount good list and one to the barcode scanner. Callers use the companion factory
 * functions, which hide private data classes implementing NavDirections. Each class pairs a fixed
 * action id with a Bundle whose string keys are the names the destination reads its arguments by.
 */
package ru.privitro.wrs.inventory.input.presentation.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.privitro.wrs.inventory.R

class InputInventoryDataFragmentDirections private constructor() {
  /**
   * Being a data class, two directions with equal shop, response and closed-task values compare
   * equal.
   */
  private data class ActionInputDataRecountGoodsToRecountGoodListFragment(
    val shopId: Long,
    val responseId: Long,
    val isClosedTask: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_inputDataRecountGoods_to_recountGoodListFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
      // A fresh Bundle is built on every read of arguments, so no two readers share one instance.
      val result = Bundle()
      result.putLong("shopId", this.shopId)
      result.putLong("responseId", this.responseId)
      result.putBoolean("isClosedTask", this.isClosedTask)
      return result
    }
  }

  private data class ActionInputDataRecountGoodsToBarcodeScannerFragment(
    val shopId: Long,
    val responseId: Long,
    val isClosedTask: Boolean,
    val sap: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_inputDataRecountGoods_to_barcodeScannerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putLong("shopId", this.shopId)
      result.putLong("responseId", this.responseId)
      result.putBoolean("isClosedTask", this.isClosedTask)
      // The scanner action differs from the list action only by this extra sap string.
      result.putString("sap", this.sap)
      return result
    }
  }

  public companion object {
    public fun actionInputDataRecountGoodsToRecountGoodListFragment(
      shopId: Long,
      responseId: Long,
      isClosedTask: Boolean,
    ): NavDirections = ActionInputDataRecountGoodsToRecountGoodListFragment(
      shopId,
      responseId,
      isClosedTask
    )

    public fun actionInputDataRecountGoodsToBarcodeScannerFragment(
      shopId: Long,
      responseId: Long,
      isClosedTask: Boolean,
      sap: String,
    ): NavDirections = ActionInputDataRecountGoodsToBarcodeScannerFragment(
      shopId,
      responseId,
      isClosedTask,
      sap
    )
  }
}
