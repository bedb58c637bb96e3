/*
 * Moves the goods selection screen's arguments between a Bundle or SavedStateHandle and a typed
 * object. toBundle and toSavedStateHandle write all five values under fixed string keys, and
 * fromBundle and fromSavedStateHandle read them back under the same keys, so renaming a key means
 * changing all four. isClosedTask is the only required value; the others fall back to -1L, an
 * empty string or false when absent.
 */
package ru.privitro.wrs.inventory.ui.goodsSelect

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * isClosedTask has no default, so every caller must pass it. For shopId and responseId, -1L stands
 * for an id that was not given.
 */
data class GoodSelectFragmentArgs(
  val isClosedTask:Boolean,
  val shopId: Long = -1L,
  val sap: String = "",
  val responseId: Long = -1L,
  val isNextToInput: Boolean = false
) : NavArgs {
  /**
   * Every field is written, defaults included, so passing the result to fromBundle never throws
   * and gives back an equal object.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("shopId", this.shopId)
    result.putString("sap", this.sap)
    result.putLong("responseId", this.responseId)
    result.putBoolean("isClosedTask", this.isClosedTask)
    result.putBoolean("isNextToInput", this.isNextToInput)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("shopId", this.shopId)
    result.set("sap", this.sap)
    result.set("responseId", this.responseId)
    result.set("isClosedTask", this.isClosedTask)
    result.set("isNextToInput", this.isNextToInput)
    return result
  }

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): GoodSelectFragmentArgs {
      // The class loader is set before the first lookup, because any access to the Bundle may
      // unparcel its contents.
      bundle.classLoader = GoodSelectFragmentArgs::class.java.classLoader
      val __shopId : Long
      // containsKey is checked first because getLong returns 0 for a missing key, not the -1L
      // default used here.
      if (bundle.containsKey("shopId")) {
        __shopId = bundle.getLong("shopId")
      } else {
        __shopId = -1L
      }
      val __sap : String?
      if (bundle.containsKey("sap")) {
        __sap = bundle.getString("sap")
        // A key that is present but holds null is rejected rather than replaced by "", so an
        // explicit null from a caller fails loudly.
        if (__sap == null) {
          throw IllegalArgumentException("Argument \"sap\" is marked as non-null but was passed a null value.")
        }
      } else {
        __sap = ""
      }
      val __responseId : Long
      if (bundle.containsKey("responseId")) {
        __responseId = bundle.getLong("responseId")
      } else {
        __responseId = -1L
      }
      // Unlike the other four values, a missing isClosedTask throws instead of taking a default.
      val __isClosedTask : Boolean
      if (bundle.containsKey("isClosedTask")) {
        __isClosedTask = bundle.getBoolean("isClosedTask")
      } else {
        throw IllegalArgumentException("Required argument \"isClosedTask\" is missing and does not have an android:defaultValue")
      }
      val __isNextToInput: Boolean
      if (bundle.containsKey("isNextToInput")) {
        __isNextToInput = bundle.getBoolean("isNextToInput")
      } else {
        __isNextToInput = false
      }
      return GoodSelectFragmentArgs(isClosedTask = __isClosedTask, shopId = __shopId, sap = __sap,
          responseId = __responseId, isNextToInput = __isNextToInput)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GoodSelectFragmentArgs {
      // Each value is read as a nullable type because the handle can hold a stored null. A present
      // key holding null throws, while an absent key takes the same default as in fromBundle.
      val __shopId : Long?
      if (savedStateHandle.contains("shopId")) {
        __shopId = savedStateHandle["shopId"]
        if (__shopId == null) {
          throw IllegalArgumentException("Argument \"shopId\" of type long does not support null values")
        }
      } else {
        __shopId = -1L
      }
      val __sap : String?
      if (savedStateHandle.contains("sap")) {
        __sap = savedStateHandle["sap"]
        if (__sap == null) {
          throw IllegalArgumentException("Argument \"sap\" is marked as non-null but was passed a null value")
        }
      } else {
        __sap = ""
      }
      val __responseId : Long?
      if (savedStateHandle.contains("responseId")) {
        __responseId = savedStateHandle["responseId"]
        if (__responseId == null) {
          throw IllegalArgumentException("Argument \"responseId\" of type long does not support null values")
        }
      } else {
        __responseId = -1L
      }
      val __isClosedTask : Boolean?
      if (savedStateHandle.contains("isClosedTask")) {
        __isClosedTask = savedStateHandle["isClosedTask"]
        if (__isClosedTask == null) {
          throw IllegalArgumentException("Argument \"isClosedTask\" of type boolean does not support null values")
        }
      } else {
        // This is the same required-argument rule as in fromBundle, so both paths reject arguments
        // without isClosedTask.
        throw IllegalArgumentException("Required argument \"isClosedTask\" is missing and does not have an android:defaultValue")
      }
      val __isNextToInput: Boolean?
      if (savedStateHandle.contains("isNextToInput")) {
        __isNextToInput = savedStateHandle["isNextToInput"]
        if (__isNextToInput == null) {
          throw IllegalArgumentException("Argument \"isNextToInput\" of type boolean does not support null values")
        }
      } else {
        __isNextToInput = false
      }
      return GoodSelectFragmentArgs(isClosedTask = __isClosedTask, shopId = __shopId, sap = __sap,
          responseId = __responseId, isNextToInput = __isNextToInput)
    }
  }
}
