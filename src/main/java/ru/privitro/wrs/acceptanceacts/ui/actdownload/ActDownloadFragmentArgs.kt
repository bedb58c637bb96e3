/*
 * Holds the navigation arguments uid and shopId, which are both required and non-null. It converts
 * them to and from a Bundle or a SavedStateHandle. Writers and readers use the same key strings,
 * "uid" and "shopId", so renaming a key on one side alone would make every read fail. Both readers
 * throw IllegalArgumentException if either key is missing or holds null.
 */
package ru.privitro.wrs.acceptanceacts.ui.actdownload

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ActDownloadFragmentArgs(
  val uid: String,
  val shopId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("uid", this.uid)
    result.putString("shopId", this.shopId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("uid", this.uid)
    result.set("shopId", this.shopId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ActDownloadFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read.
      bundle.setClassLoader(ActDownloadFragmentArgs::class.java.classLoader)
      val __uid : String?
      if (bundle.containsKey("uid")) {
        __uid = bundle.getString("uid")
        if (__uid == null) {
          throw IllegalArgumentException("Argument \"uid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uid\" is missing and does not have an android:defaultValue")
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
      // This point is reached only after both values have passed their checks, so the constructor
      // gets non-null strings.
      return ActDownloadFragmentArgs(__uid, __shopId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ActDownloadFragmentArgs {
      val __uid : String?
      if (savedStateHandle.contains("uid")) {
        // The typed read depends on the declared String? type, so a value of another type stored
        // under this key would not be caught by the null check.
        __uid = savedStateHandle["uid"]
        if (__uid == null) {
          throw IllegalArgumentException("Argument \"uid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uid\" is missing and does not have an android:defaultValue")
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
      // This mirrors fromBundle, so a handle written by toSavedStateHandle reads back into equal
      // arguments.
      return ActDownloadFragmentArgs(__uid, __shopId)
    }
  }
}
