/*
 * Builds Navigation component directions from the barcode scanner screen to two destinations: good
 * selection and inventory data input. The classes and the outer constructor are private, so the
 * companion factory functions are the only way to get these objects. Each object is returned as
 * NavDirections. Its actionId names the navigation action, and its arguments getter packs the
 * fields into a Bundle under fixed string keys, which the destination reads back by the same
 * names.
 */
package ru.privitro.wrs.inventory.ui.barcodeScanner

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.privitro.wrs.inventory.R
import ru.privitro.wrs.inventory.domain.model.ChangeInventoryDataAction

class BarcodeScannerFragmentDirections private constructor() {
  /**
   * Only isClosedTask is required. shopId, sap, responseId and isNextToInput fall back to -1L, an
   * empty string and false when omitted.
   */
  private data class ActionBarcodeScannerFragmentToGoodSelectFragment(
    public val isClosedTask: Boolean,
    public val shopId: Long = -1L,
    public val sap: String = "",
    public val responseId: Long = -1L,
    public val isNextToInput: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_barcodeScannerFragment_to_goodSelectFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        // A new Bundle is built on every read of arguments, so changes to one returned Bundle do
        // not affect later reads.
        val result = Bundle()
        result.putLong("shopId", this.shopId)
        result.putString("sap", this.sap)
        result.putLong("responseId", this.responseId)
        result.putBoolean("isClosedTask", this.isClosedTask)
        result.putBoolean("isNextToInput", this.isNextToInput)
        return result
      }
  }

  /**
   * Every field is required except switchingFromList, which defaults to false, and action, which
   * defaults to ChangeInventoryDataAction.ADD.
   */
  private data class ActionBarcodeScannerFragmentToInputDataInventory(
    public val localCode: String,
    public val boxCode: String,
    public val shopId: Long,
    public val sap: String,
    public val responseId: Long,
    public val isClosedTask: Boolean,
    public val switchingFromList: Boolean = false,
    public val action: ChangeInventoryDataAction = ChangeInventoryDataAction.ADD,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_barcodeScannerFragment_to_inputDataInventory

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("localCode", this.localCode)
        result.putString("boxCode", this.boxCode)
        result.putLong("shopId", this.shopId)
        result.putString("sap", this.sap)
        result.putBoolean("switchingFromList", this.switchingFromList)
        // The action value is stored as Parcelable if its class implements Parcelable, otherwise
        // as Serializable. If the type implemented neither, no "action" key would be written at
        // all.
        if (Parcelable::class.java.isAssignableFrom(ChangeInventoryDataAction::class.java)) {
          result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChangeInventoryDataAction::class.java)) {
          result.putSerializable("action", this.action as Serializable)
        }
        result.putLong("responseId", this.responseId)
        result.putBoolean("isClosedTask", this.isClosedTask)
        return result
      }
  }

  /**
   * Each factory forwards its arguments unchanged, in order, to the matching private class, with
   * the same defaults.
   */
  public companion object {
    public fun actionBarcodeScannerFragmentToGoodSelectFragment(
      isClosedTask: Boolean,
      shopId: Long = -1L,
      sap: String = "",
      responseId: Long = -1L,
      isNextToInput: Boolean = false,
    ): NavDirections = ActionBarcodeScannerFragmentToGoodSelectFragment(isClosedTask, shopId, sap,
        responseId, isNextToInput)

    public fun actionBarcodeScannerFragmentToInputDataInventory(
      localCode: String,
      boxCode: String,
      shopId: Long,
      sap: String,
      responseId: Long,
      isClosedTask: Boolean,
      switchingFromList: Boolean = false,
      action: ChangeInventoryDataAction = ChangeInventoryDataAction.ADD,
    ): NavDirections = ActionBarcodeScannerFragmentToInputDataInventory(localCode, boxCode, shopId,
        sap, responseId, isClosedTask, switchingFromList, action)
  }
}
