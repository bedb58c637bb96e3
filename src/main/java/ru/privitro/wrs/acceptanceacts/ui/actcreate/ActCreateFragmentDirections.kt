/*
 * Builds the navigation action from the act-creation screen to the input screen, carrying the act
 * uid and shop id as string arguments under the keys "actUid" and "shopId".
 */
package ru.privitro.wrs.acceptanceacts.ui.actcreate

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.privitro.wrs.acceptanceacts.R

class ActCreateFragmentDirections private constructor() {
  private data class CreateToInput(
    val actUid: String,
    val shopId: String
  ) : NavDirections {
    override val actionId: Int = R.id.createToInput

    /**
     * A new Bundle is built on each read rather than stored, so separate reads never share one
     * instance.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("actUid", this.actUid)
        result.putString("shopId", this.shopId)
        return result
      }
  }

  companion object {
    fun createToInput(actUid: String, shopId: String): NavDirections = CreateToInput(actUid,
        shopId)
  }
}
