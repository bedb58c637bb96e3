/*
 * Converts the two required string arguments of the sections screen, actUid and shopId, between a
 * typed object and either a navigation Bundle or a SavedStateHandle. The two writer methods store
 * each value under the same key string the two readers look up, so the keys must stay identical
 * across all four methods. Reading never falls back to a default: a missing key or a null value
 * throws IllegalArgumentException.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.sections

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ActInputSectionsFragmentArgs(
  val actUid: String,
  val shopId: String
) : NavArgs {
  /**
   * Builds a new Bundle on each call, so later changes to it do not touch this object.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("actUid", this.actUid)
    result.putString("shopId", this.shopId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("actUid", this.actUid)
    result.set("shopId", this.shopId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ActInputSectionsFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.setClassLoader(ActInputSectionsFragmentArgs::class.java.classLoader)
      val __actUid : String?
      if (bundle.containsKey("actUid")) {
        __actUid = bundle.getString("actUid")
        if (__actUid == null) {
          throw IllegalArgumentException("Argument \"actUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"actUid\" is missing and does not have an android:defaultValue")
      }
      val __shopId : String?
      if (bundle.containsKey("shopId")) {
        __shopId = bundle.getString("shopId")
        if (__shopId == null) {
          throw IllegalArgumentException("Argument \"shopId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
      }
      // Reached only when both values were found non-null, so the nullable locals pass as non-null
      // String here.
      return ActInputSectionsFragmentArgs(__actUid, __shopId)
    }

    /**
     * Applies the same missing and null rules as fromBundle, but reads from a SavedStateHandle and
     * needs no class loader.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ActInputSectionsFragmentArgs {
      val __actUid : String?
      if (savedStateHandle.contains("actUid")) {
        __actUid = savedStateHandle["actUid"]
        if (__actUid == null) {
          throw IllegalArgumentException("Argument \"actUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"actUid\" is missing and does not have an android:defaultValue")
      }
      val __shopId : String?
      if (savedStateHandle.contains("shopId")) {
        __shopId = savedStateHandle["shopId"]
        if (__shopId == null) {
          throw IllegalArgumentException("Argument \"shopId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
      }
      return ActInputSectionsFragmentArgs(__actUid, __shopId)
    }
  }
}
