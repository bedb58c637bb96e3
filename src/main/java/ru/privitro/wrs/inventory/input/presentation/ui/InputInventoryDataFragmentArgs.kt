/*
 * Carries this screen's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under fixed string keys. The sending side builds the data class and calls
 * toBundle or toSavedStateHandle, and the receiving side rebuilds it with fromBundle or
 * fromSavedStateHandle, which read the same keys. Six values are required, and their absence makes
 * either reader throw IllegalArgumentException. switchingFromList and action fall back to false
 * and ADD, matching the constructor defaults. The action is stored as Parcelable or Serializable,
 * depending on which interface ChangeInventoryDataAction implements, and this is checked by
 * reflection on each call.
 */
package ru.privitro.wrs.inventory.input.presentation.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.privitro.wrs.inventory.domain.model.ChangeInventoryDataAction

/**
 * Each of the eight properties maps to a key with the same name, and data class equality lets a
 * round trip through toBundle and fromBundle be checked with ==.
 */
data class InputInventoryDataFragmentArgs(
  public val localCode: String,
  public val boxCode: String,
  public val shopId: Long,
  public val sap: String,
  public val responseId: Long,
  public val isClosedTask: Boolean,
  public val switchingFromList: Boolean = false,
  public val action: ChangeInventoryDataAction = ChangeInventoryDataAction.ADD,
) : NavArgs {
  /**
   * The suppression covers the casts below, which run only after isAssignableFrom has shown that
   * the type implements that interface. If ChangeInventoryDataAction implements neither interface,
   * the action key is left out and fromBundle reads back ADD.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("localCode", this.localCode)
    result.putString("boxCode", this.boxCode)
    result.putLong("shopId", this.shopId)
    result.putString("sap", this.sap)
    result.putBoolean("switchingFromList", this.switchingFromList)
    if (Parcelable::class.java.isAssignableFrom(ChangeInventoryDataAction::class.java)) {
      result.putParcelable("action", this.action as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ChangeInventoryDataAction::class.java)) {
      result.putSerializable("action", this.action as Serializable)
    }
    result.putLong("responseId", this.responseId)
    result.putBoolean("isClosedTask", this.isClosedTask)
    return result
  }

  /**
   * Uses the same keys and the same action handling as toBundle, but stores the values in a
   * SavedStateHandle that fromSavedStateHandle can read.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["localCode"] = this.localCode
    result["boxCode"] = this.boxCode
    result["shopId"] = this.shopId
    result["sap"] = this.sap
    result["switchingFromList"] = this.switchingFromList
    if (Parcelable::class.java.isAssignableFrom(ChangeInventoryDataAction::class.java)) {
      result["action"] = this.action as Parcelable
    } else if (Serializable::class.java.isAssignableFrom(ChangeInventoryDataAction::class.java)) {
      result["action"] = this.action as Serializable
    }
    result["responseId"] = this.responseId
    result["isClosedTask"] = this.isClosedTask
    return result
  }

  public companion object {
    /**
     * Reads the keys one at a time and throws at the first required one that is missing, so a
     * bundle lacking both sap and responseId reports only sap. For strings and action, a key that
     * is present with a null value also throws instead of taking a default.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): InputInventoryDataFragmentArgs {
      // Sets the class loader before any read, so a Parcelable or Serializable action can be
      // unpacked with this app's classes.
      bundle.setClassLoader(InputInventoryDataFragmentArgs::class.java.classLoader)
      val __localCode : String?
      if (bundle.containsKey("localCode")) {
        __localCode = bundle.getString("localCode")
        if (__localCode == null) {
          throw IllegalArgumentException("Argument \"localCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"localCode\" is missing and does not have an android:defaultValue")
      }
      val __boxCode : String?
      if (bundle.containsKey("boxCode")) {
        __boxCode = bundle.getString("boxCode")
        if (__boxCode == null) {
          throw IllegalArgumentException("Argument \"boxCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"boxCode\" is missing and does not have an android:defaultValue")
      }
      val __shopId : Long
      if (bundle.containsKey("shopId")) {
        // getLong returns 0 when the stored value is null or of another type, so this check
        // rejects only a missing key.
        __shopId = bundle.getLong("shopId")
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
      }
      val __sap : String?
      if (bundle.containsKey("sap")) {
        __sap = bundle.getString("sap")
        if (__sap == null) {
          throw IllegalArgumentException("Argument \"sap\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sap\" is missing and does not have an android:defaultValue")
      }
      // Optional: a bundle without this key yields false, the same as the constructor default.
      val __switchingFromList : Boolean
      if (bundle.containsKey("switchingFromList")) {
        __switchingFromList = bundle.getBoolean("switchingFromList")
      } else {
        __switchingFromList = false
      }
      val __action : ChangeInventoryDataAction?
      if (bundle.containsKey("action")) {
        // Either interface is accepted because toBundle may have stored the value through
        // putParcelable or putSerializable, and the untyped get followed by a cast reads both.
        if (Parcelable::class.java.isAssignableFrom(ChangeInventoryDataAction::class.java) ||
            Serializable::class.java.isAssignableFrom(ChangeInventoryDataAction::class.java)) {
          __action = bundle.get("action") as ChangeInventoryDataAction?
        } else {
          throw UnsupportedOperationException(ChangeInventoryDataAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__action == null) {
          throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Example: a bundle holding only the six required keys comes back with switchingFromList
        // false and action ADD.
        __action = ChangeInventoryDataAction.ADD
      }
      val __responseId : Long
      if (bundle.containsKey("responseId")) {
        __responseId = bundle.getLong("responseId")
      } else {
        throw IllegalArgumentException("Required argument \"responseId\" is missing and does not have an android:defaultValue")
      }
      val __isClosedTask : Boolean
      if (bundle.containsKey("isClosedTask")) {
        __isClosedTask = bundle.getBoolean("isClosedTask")
      } else {
        throw IllegalArgumentException("Required argument \"isClosedTask\" is missing and does not have an android:defaultValue")
      }
      // The arguments are positional and follow the constructor order, not the order in which keys
      // are read or written. Reordering the constructor parameters means updating this call and
      // the one in fromSavedStateHandle.
      return InputInventoryDataFragmentArgs(__localCode, __boxCode, __shopId, __sap, __responseId,
          __isClosedTask, __switchingFromList, __action)
    }

    /**
     * Mirrors fromBundle but reads boxed values from the handle. A stored null for shopId,
     * responseId, switchingFromList or isClosedTask therefore throws here, where the Bundle path
     * would yield 0 or false.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InputInventoryDataFragmentArgs {
      val __localCode : String?
      if (savedStateHandle.contains("localCode")) {
        __localCode = savedStateHandle["localCode"]
        if (__localCode == null) {
          throw IllegalArgumentException("Argument \"localCode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"localCode\" is missing and does not have an android:defaultValue")
      }
      val __boxCode : String?
      if (savedStateHandle.contains("boxCode")) {
        __boxCode = savedStateHandle["boxCode"]
        if (__boxCode == null) {
          throw IllegalArgumentException("Argument \"boxCode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"boxCode\" is missing and does not have an android:defaultValue")
      }
      val __shopId : Long?
      if (savedStateHandle.contains("shopId")) {
        __shopId = savedStateHandle["shopId"]
        if (__shopId == null) {
          throw IllegalArgumentException("Argument \"shopId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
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
      val __switchingFromList : Boolean?
      if (savedStateHandle.contains("switchingFromList")) {
        __switchingFromList = savedStateHandle["switchingFromList"]
        // A missing key defaults to false, but a key that is present with a null value is
        // rejected.
        if (__switchingFromList == null) {
          throw IllegalArgumentException("Argument \"switchingFromList\" of type boolean does not support null values")
        }
      } else {
        __switchingFromList = false
      }
      val __action : ChangeInventoryDataAction?
      if (savedStateHandle.contains("action")) {
        if (Parcelable::class.java.isAssignableFrom(ChangeInventoryDataAction::class.java) ||
            Serializable::class.java.isAssignableFrom(ChangeInventoryDataAction::class.java)) {
          // The handle's get is generic, so the value is typed by the declared
          // ChangeInventoryDataAction? of __action rather than by an explicit cast as in
          // fromBundle.
          __action = savedStateHandle["action"]
        } else {
          throw UnsupportedOperationException(ChangeInventoryDataAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__action == null) {
          throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value")
        }
      } else {
        // Falls back to ADD as fromBundle does, so both readers agree on defaults.
        __action = ChangeInventoryDataAction.ADD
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
      return InputInventoryDataFragmentArgs(__localCode, __boxCode, __shopId, __sap, __responseId,
          __isClosedTask, __switchingFromList, __action)
    }
  }
}
