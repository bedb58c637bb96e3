/*
 * Builds the navigation action from the act download screen to the input screen. The action
 * carries actUid and shopId in a Bundle under those same key names.
 */
package ru.privitro.wrs.acceptanceacts.ui.actdownload

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.privitro.wrs.acceptanceacts.R

/**
 * Cannot be instantiated; callers obtain actions only through the companion factory.
 */
class ActDownloadFragmentDirections private constructor() {
  private data class DownloadToInput(
    val actUid: String,
    val shopId: String
  ) : NavDirections {
    override val actionId: Int = R.id.downloadToInput

    /**
     * A new Bundle is built on every read, so changes made by a caller never reach the action.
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
    fun downloadToInput(actUid: String, shopId: String): NavDirections =
        DownloadToInput(actUid, shopId)
  }
}
