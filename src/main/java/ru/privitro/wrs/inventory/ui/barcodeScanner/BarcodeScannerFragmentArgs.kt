/*
 * Carries four navigation arguments (two ids, a closed-task flag and the sap string) and converts
 * them to and from a Bundle or a SavedStateHandle under the same four string keys. toBundle and
 * toSavedStateHandle write every field. fromBundle and fromSavedStateHandle read the fields back
 * and throw IllegalArgumentException when a key is absent or holds null, since no argument has a
 * default. The key strings must match exactly across all four methods, or a round trip fails on
 * the first mismatched key.
 */
package ru.privitro.wrs.inventory.ui.barcodeScanner

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class BarcodeScannerFragmentArgs(
  val shopId: Long,
  val responseId: Long,
  val isClosedTask: Boolean,
  val sap: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("shopId", this.shopId)
    result.putLong("responseId", this.responseId)
    result.putBoolean("isClosedTask", this.isClosedTask)
    result.putString("sap", this.sap)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("shopId", this.shopId)
    result.set("responseId", this.responseId)
    result.set("isClosedTask", this.isClosedTask)
    result.set("sap", this.sap)
    return result
  }

  /**
   * Equality compares all four fields by value, the same fields hashCode uses, so equal arguments
   * always hash equally.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BarcodeScannerFragmentArgs) return false
    if (shopId != other.shopId) return false
    if (responseId != other.responseId) return false
    if (isClosedTask != other.isClosedTask) return false
    if (sap != other.sap) return false

    return true
  }

  /**
   * Each step multiplies the running value by 31 and adds the next field's hash, so field order
   * changes the result. For example, shopId 1, responseId 2 and isClosedTask true give 1, then
   * 31*1+2=33, then 31*33+1231=2254 before sap is added.
   */
  override fun hashCode(): Int {
    var result = shopId.hashCode()
    result = 31 * result + responseId.hashCode()
    result = 31 * result + isClosedTask.hashCode()
    result = 31 * result + sap.hashCode()
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BarcodeScannerFragmentArgs {
      // The class loader is set before any read so that values needing unparceling resolve classes
      // through this class's loader.
      bundle.classLoader = BarcodeScannerFragmentArgs::class.java.classLoader
      val __shopId : Long
      // containsKey is checked first because getLong returns 0 for a missing key, so without it a
      // missing shopId would silently become 0.
      if (bundle.containsKey("shopId")) {
        __shopId = bundle.getLong("shopId")
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
      }
      val __responseId : Long
      if (bundle.containsKey("responseId")) {
        __responseId = bundle.getLong("responseId")
      } else {
        throw IllegalArgumentException("Required argument \"responseId\" is missing and does not have an android:defaultValue")
      }
      val __isClosedTask : Boolean
      // getBoolean returns false for a missing key, so only the presence check tells a missing
      // flag from an explicit false.
      if (bundle.containsKey("isClosedTask")) {
        __isClosedTask = bundle.getBoolean("isClosedTask")
      } else {
        throw IllegalArgumentException("Required argument \"isClosedTask\" is missing and does not have an android:defaultValue")
      }
      val __sap : String?
      if (bundle.containsKey("sap")) {
        // A key can be present yet map to null, so the null check is separate from the presence
        // check.
        __sap = bundle.getString("sap")
        if (__sap == null) {
          throw IllegalArgumentException("Argument \"sap\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sap\" is missing and does not have an android:defaultValue")
      }
      return BarcodeScannerFragmentArgs(__shopId, __responseId, __isClosedTask, __sap)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BarcodeScannerFragmentArgs {
      val __shopId : Long?
      if (savedStateHandle.contains("shopId")) {
        // The value is read as Long?, so a key that is present but stored as null is caught here
        // rather than failing later.
        __shopId = savedStateHandle["shopId"]
        if (__shopId == null) {
          throw IllegalArgumentException("Argument \"shopId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
      }
      val __responseId : Long?
      if (savedStateHandle.contains("responseId")) {
        __responseId = savedStateHandle["responseId"]
        if (__responseId == null) {
          throw IllegalArgumentException("Argument \"responseId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"responseId\" is missing and does not have an android:defaultValue")
      }
      val __isClosedTask : Boolean?
      if (savedStateHandle.contains("isClosedTask")) {
        __isClosedTask = savedStateHandle["isClosedTask"]
        if (__isClosedTask == null) {
          throw IllegalArgumentException("Argument \"isClosedTask\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isClosedTask\" is missing and does not have an android:defaultValue")
      }
      val __sap : String?
      if (savedStateHandle.contains("sap")) {
        __sap = savedStateHandle["sap"]
        if (__sap == null) {
          throw IllegalArgumentException("Argument \"sap\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sap\" is missing and does not have an android:defaultValue")
      }
      // After the null checks, the nullable locals are smart-cast to non-null types and can be
      // passed to the constructor.
      return BarcodeScannerFragmentArgs(__shopId, __responseId, __isClosedTask, __sap)
    }
  }
}
