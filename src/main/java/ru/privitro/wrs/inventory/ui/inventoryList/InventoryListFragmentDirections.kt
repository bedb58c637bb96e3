/*
 * Builds navigation directions for leaving the inventory list screen. Companion factories return
 * private data classes implementing NavDirections. Each class pairs a fixed action id with an
 * arguments Bundle that is rebuilt on every read, with one key per constructor property.
 */
package ru.privitro.wrs.inventory.ui.inventoryList

import android.os.Bundle
import android.os.Parcelable
import androidx.`annotation`.NonNull
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.privitro.wrs.inventory.R
import ru.privitro.wrs.inventory.domain.model.ChangeInventoryDataAction

/**
 * The private constructor means no instances exist; callers use only the companion factories.
 */
class InventoryListFragmentDirections private constructor() {
  companion object {
    /**
     * When callers omit switchingFromList and action, they default to false and ADD, and those
     * values still go into the Bundle.
     */
    @NonNull
    public fun actionInventoryListFragmentToInputDataInventory(
      @NonNull localCode: String,
      @NonNull boxCode: String,
      shopId: Long,
      @NonNull sap: String,
      responseId: Long,
      isClosedTask: Boolean,
      switchingFromList: Boolean = false,
      @NonNull action: ChangeInventoryDataAction = ChangeInventoryDataAction.ADD,
    ): NavDirections = ActionInventoryListFragmentToInputDataInventory(localCode, boxCode, shopId,
        sap, responseId, isClosedTask, switchingFromList, action)

    /**
     * Forwards the four values unchanged, so only this factory builds the second class.
     */
    @NonNull
    public fun actionRecountGoodListFragmentToBarcodeScannerFragment(
      shopId: Long,
      responseId: Long,
      isClosedTask: Boolean,
      @NonNull sap: String,
    ): NavDirections = ActionRecountGoodListFragmentToBarcodeScannerFragment(shopId, responseId,
        isClosedTask, sap)
  }

  private data class ActionInventoryListFragmentToInputDataInventory(
    @NonNull
    public val localCode: String,
    @NonNull
    public val boxCode: String,
    public val shopId: Long,
    @NonNull
    public val sap: String,
    public val responseId: Long,
    public val isClosedTask: Boolean,
    public val switchingFromList: Boolean = false,
    @NonNull
    public val action: ChangeInventoryDataAction = ChangeInventoryDataAction.ADD,
  ) : NavDirections {
    /**
     * This id selects the navigation action; the Bundle below supplies its arguments.
     */
    public override val actionId: Int = R.id.action_inventoryListFragment_to_inputDataInventory

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // A fresh Bundle is made on each read, so editing one returned Bundle never changes a
        // later one.
        val result = Bundle()
        result.putString("localCode", this.localCode)
        result.putString("boxCode", this.boxCode)
        result.putLong("shopId", this.shopId)
        result.putString("sap", this.sap)
        result.putBoolean("switchingFromList", this.switchingFromList)
        // Picks how to store the enum by checking at runtime whether it implements Parcelable,
        // falling back to Serializable. Kotlin enums are always Serializable, so the action key is
        // written either way.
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

  private data class ActionRecountGoodListFragmentToBarcodeScannerFragment(
    public val shopId: Long,
    public val responseId: Long,
    public val isClosedTask: Boolean,
    @NonNull
    public val sap: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_recountGoodListFragment_to_barcodeScannerFragment

    public override val arguments: Bundle
      get() {
        // This Bundle holds exactly four keys: shopId, responseId, isClosedTask and sap.
        val result = Bundle()
        result.putLong("shopId", this.shopId)
        result.putLong("responseId", this.responseId)
        result.putBoolean("isClosedTask", this.isClosedTask)
        result.putString("sap", this.sap)
        return result
      }
  }
}
