/*
 * Builds the navigation requests that leave the recount goods list for either the barcode scanner
 * or the input-data destination. Each of the two companion factories wraps its parameters in a
 * private NavDirections class. That class pairs a fixed action id from R with a Bundle built from
 * its fields. The bundle keys must match what the destination reads. The private constructor makes
 * the class only a holder for these factories.
 */
package ru.privitro.wrs.recountgoods.ui.recountGoods.recountGoodList

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.privitro.wrs.recountgoods.R

class RecountGoodListFragmentDirections private constructor() {
  private data class ActionRecountGoodListFragmentToBarcodeScannerFragment(
    val shopId: Long,
    val sap: String,
    val responseId: Long,
    val isManualTask: Boolean,
    val isClosedTask: Boolean
  ) : NavDirections {
    /**
     * A resource id that the navigation graph resolves to the target destination.
     */
    override val actionId: Int = R.id.action_recountGoodListFragment_to_barcodeScannerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // The getter builds a new Bundle on every access; nothing is cached between reads.
        val result = Bundle()
        result.putLong("shopId", this.shopId)
        result.putString("sap", this.sap)
        result.putLong("responseId", this.responseId)
        result.putBoolean("isManualTask", this.isManualTask)
        result.putBoolean("isClosedTask", this.isClosedTask)
        return result
      }
  }

  private data class ActionRecountGoodListFragmentToInputDataRecountGoods(
    val localCode: String,
    val shopId: Long,
    val sap: String,
    val responseId: Long,
    val isManualTask: Boolean,
    val isClosedTask: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_recountGoodListFragment_to_inputDataRecountGoods

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Only this action sends localCode, alongside the same five values the scanner action
        // sends.
        result.putString("localCode", this.localCode)
        result.putLong("shopId", this.shopId)
        result.putString("sap", this.sap)
        result.putLong("responseId", this.responseId)
        result.putBoolean("isManualTask", this.isManualTask)
        result.putBoolean("isClosedTask", this.isClosedTask)
        return result
      }
  }

  companion object {
    /**
     * The return type is NavDirections, so callers see only actionId and arguments and never the
     * private class.
     */
    public fun actionRecountGoodListFragmentToBarcodeScannerFragment(
      shopId: Long,
      sap: String,
      responseId: Long,
      isManualTask: Boolean,
      isClosedTask: Boolean
    ): NavDirections =
        ActionRecountGoodListFragmentToBarcodeScannerFragment(shopId, sap, responseId, isManualTask, isClosedTask)

    public fun actionRecountGoodListFragmentToInputDataRecountGoods(
      localCode: String,
      shopId: Long,
      sap: String,
      responseId: Long,
      isManualTask: Boolean,
      isClosedTask: Boolean
    ): NavDirections =
        ActionRecountGoodListFragmentToInputDataRecountGoods(localCode, shopId, sap, responseId, isManualTask, isClosedTask)
  }
}
