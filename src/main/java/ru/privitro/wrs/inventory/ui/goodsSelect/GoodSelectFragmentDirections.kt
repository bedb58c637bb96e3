/*
 * Builds the navigation request from the goods selection screen to the inventory data input
 * screen. The companion factory is the only way to get one, because both the outer constructor and
 * the action class are private. It returns the action as NavDirections: actionId picks the
 * destination, and the arguments bundle carries the values under string keys that the receiving
 * screen reads.
 */
package ru.privitro.wrs.inventory.ui.goodsSelect

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.privitro.wrs.inventory.R
import ru.privitro.wrs.inventory.domain.model.ChangeInventoryDataAction

class GoodSelectFragmentDirections private constructor() {
  private data class ActionGoodSelectFragmentToInputDataInventory(
    val localCode: String,
    val boxCode: String,
    val shopId: Long,
    val sap: String,
    val responseId: Long,
    val isClosedTask: Boolean,
    val switchingFromList: Boolean = false,
    val action: ChangeInventoryDataAction =
        ChangeInventoryDataAction.ADD
  ) : NavDirections {
    override val actionId: Int = R.id.action_goodSelectFragment_to_inputDataInventory

    /**
     * A new Bundle is built each time arguments is read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("localCode", this.localCode)
        result.putString("boxCode", this.boxCode)
        result.putLong("shopId", this.shopId)
        result.putString("sap", this.sap)
        result.putBoolean("switchingFromList", this.switchingFromList)
        // action is stored as Parcelable if its class implements Parcelable, otherwise as
        // Serializable. If the class implements neither, the "action" key is left out.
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

  companion object {
    fun actionGoodSelectFragmentToInputDataInventory(
      localCode: String,
      boxCode: String,
      shopId: Long,
      sap: String,
      responseId: Long,
      isClosedTask:Boolean,
      switchingFromList: Boolean = false,
      action: ChangeInventoryDataAction = ChangeInventoryDataAction.ADD
    ): NavDirections =
        ActionGoodSelectFragmentToInputDataInventory(localCode, boxCode, shopId, sap, responseId,isClosedTask, switchingFromList,
        action)
  }
}
