/*
 * Builds the navigation action from the preview screen to the create screen, carrying shopId.
 * previewToCreate is the only way to get one. The private class pairs the action id with a new
 * Bundle keyed "shopId", the key ActPreviewFragmentArgs.fromBundle reads.
 */
package ru.privitro.wrs.acceptanceacts.ui.actprevew

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.privitro.wrs.acceptanceacts.R

class ActPreviewFragmentDirections private constructor() {
  private data class PreviewToCreate(
    val shopId: String
  ) : NavDirections {
    override val actionId: Int = R.id.previewToCreate

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("shopId", this.shopId)
        return result
      }
  }

  companion object {
    fun previewToCreate(shopId: String): NavDirections = PreviewToCreate(shopId)
  }
}
