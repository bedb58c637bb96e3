/*
 * Navigation action from the shop-entry sheet to the act preview, created only through the
 * companion factory because the outer constructor and the data class are private.
 */
package ru.privitro.wrs.acceptanceacts.ui.sapenter

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.privitro.wrs.acceptanceacts.R

class SapEnterBottomSheetDialogDirections private constructor() {
  private data class SapEnteToActPreview(
    public val shopId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.sapEnteToActPreview

    /**
     * Rebuilt on each read, with shopId stored under the key "shopId".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("shopId", this.shopId)
        return result
      }
  }

  public companion object {
    public fun sapEnteToActPreview(shopId: String): NavDirections = SapEnteToActPreview(shopId)
  }
}
