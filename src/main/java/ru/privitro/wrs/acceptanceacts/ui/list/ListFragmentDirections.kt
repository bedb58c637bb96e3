/*
 * Builds the navigation directions for the four routes out of the list screen. Routes without
 * arguments use ActionOnlyNavDirections. The details and download routes use private data classes
 * that pack their strings into a new Bundle on every read of arguments, under the fixed keys the
 * receiving screens look up.
 */
package ru.privitro.wrs.acceptanceacts.ui.list

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.privitro.wrs.acceptanceacts.R

/**
 * The private constructor leaves the companion functions as the only way to obtain directions.
 */
class ListFragmentDirections private constructor() {
  companion object {
    fun listToFilters(): NavDirections = ActionOnlyNavDirections(R.id.listToFilters)

    fun listToDetails(actUid: String): NavDirections = ListToDetails(actUid)

    fun listToSapEnter(): NavDirections = ActionOnlyNavDirections(R.id.listToSapEnter)

    fun listToDownload(uid: String, shopId: String): NavDirections = ListToDownload(uid, shopId)
  }

  /**
   * As a data class, two instances carrying the same actUid compare equal.
   */
  private data class ListToDetails(
    val actUid: String
  ) : NavDirections {
    override val actionId: Int = R.id.listToDetails

    override val arguments: Bundle
      get() = Bundle().apply {
        putString("actUid", this@ListToDetails.actUid)
      }
  }

  private data class ListToDownload(
    val uid: String,
    val shopId: String
  ) : NavDirections {
    override val actionId: Int = R.id.listToDownload

    override val arguments: Bundle
      get() = Bundle().apply {
        // Both values travel in one Bundle; the download destination needs both keys.
        putString("uid", this@ListToDownload.uid)
        putString("shopId", this@ListToDownload.shopId)
      }
  }
}
