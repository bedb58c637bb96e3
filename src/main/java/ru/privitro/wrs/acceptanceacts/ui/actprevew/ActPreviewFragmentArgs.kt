/*
 * Converts the single required shopId argument between a navigation Bundle or SavedStateHandle and
 * a typed value. toBundle and toSavedStateHandle write it under the key "shopId", and the two
 * factory functions read that same key back, so the key string must match on both sides. Reading
 * fails with IllegalArgumentException when the key is absent or holds null.
 */
package ru.privitro.wrs.acceptanceacts.ui.actprevew

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ActPreviewFragmentArgs(
  val shopId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("shopId", this.shopId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("shopId", this.shopId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ActPreviewFragmentArgs {
      // Sets the class loader before any read, so values unparceled from the bundle resolve
      // against this app's classes.
      bundle.setClassLoader(ActPreviewFragmentArgs::class.java.classLoader)
      val __shopId : String?
      if (bundle.containsKey("shopId")) {
        __shopId = bundle.getString("shopId")
        // A key that is present but mapped to null is rejected separately from a missing key, so
        // the two cases give different messages.
        if (__shopId == null) {
          throw IllegalArgumentException("Argument \"shopId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
      }
      return ActPreviewFragmentArgs(__shopId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ActPreviewFragmentArgs {
      val __shopId : String?
      if (savedStateHandle.contains("shopId")) {
        __shopId = savedStateHandle["shopId"]
        if (__shopId == null) {
          throw IllegalArgumentException("Argument \"shopId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
      }
      return ActPreviewFragmentArgs(__shopId)
    }
  }
}
