/*
 * Carries the photo screen's three navigation arguments (act uid, section id and task number id)
 * and converts them to and from a Bundle or a SavedStateHandle. toBundle pairs with fromBundle,
 * and toSavedStateHandle pairs with fromSavedStateHandle. Each writer uses the same three keys its
 * reader looks up, so a renamed key must change on both sides. The readers supply no defaults:
 * they throw IllegalArgumentException when a key is absent or a string is null.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.phototake

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class PhotoTakeFragmentArgs(
  public val actUid: String,
  public val sectionId: String,
  public val taskNumberId: Long,
) : NavArgs {
  public fun toBundle(): Bundle {
    // The keys written here must match the keys fromBundle reads. Otherwise navigation fails with
    // a missing-argument exception.
    val result = Bundle()
    result.putString("actUid", this.actUid)
    result.putString("sectionId", this.sectionId)
    result.putLong("taskNumberId", this.taskNumberId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["actUid"] = this.actUid
    result["sectionId"] = this.sectionId
    result["taskNumberId"] = this.taskNumberId
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PhotoTakeFragmentArgs {
      // This sets the class loader the bundle uses when unmarshalling its values, before any value
      // is read.
      bundle.setClassLoader(PhotoTakeFragmentArgs::class.java.classLoader)
      val __actUid : String?
      if (bundle.containsKey("actUid")) {
        __actUid = bundle.getString("actUid")
        if (__actUid == null) {
          throw IllegalArgumentException("Argument \"actUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"actUid\" is missing and does not have an android:defaultValue")
      }
      val __sectionId : String?
      if (bundle.containsKey("sectionId")) {
        __sectionId = bundle.getString("sectionId")
        if (__sectionId == null) {
          throw IllegalArgumentException("Argument \"sectionId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sectionId\" is missing and does not have an android:defaultValue")
      }
      val __taskNumberId : Long
      // getLong returns 0 for an absent key, so this containsKey check is the only thing that
      // makes the argument required. A primitive long read from a Bundle cannot be null, so no
      // null check follows.
      if (bundle.containsKey("taskNumberId")) {
        __taskNumberId = bundle.getLong("taskNumberId")
      } else {
        throw IllegalArgumentException("Required argument \"taskNumberId\" is missing and does not have an android:defaultValue")
      }
      // Both strings were checked for null above, so they pass to the non-null constructor
      // parameters.
      return PhotoTakeFragmentArgs(__actUid, __sectionId, __taskNumberId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhotoTakeFragmentArgs {
      val __actUid : String?
      if (savedStateHandle.contains("actUid")) {
        // The stored value is cast to String? on read. A value of another type under this key
        // would fail here rather than at construction.
        __actUid = savedStateHandle["actUid"]
        if (__actUid == null) {
          throw IllegalArgumentException("Argument \"actUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"actUid\" is missing and does not have an android:defaultValue")
      }
      val __sectionId : String?
      if (savedStateHandle.contains("sectionId")) {
        __sectionId = savedStateHandle["sectionId"]
        if (__sectionId == null) {
          throw IllegalArgumentException("Argument \"sectionId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sectionId\" is missing and does not have an android:defaultValue")
      }
      // Unlike the Bundle path, a SavedStateHandle can hold null under a key, so the Long is read
      // as nullable and rejected when null.
      val __taskNumberId : Long?
      if (savedStateHandle.contains("taskNumberId")) {
        __taskNumberId = savedStateHandle["taskNumberId"]
        if (__taskNumberId == null) {
          throw IllegalArgumentException("Argument \"taskNumberId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"taskNumberId\" is missing and does not have an android:defaultValue")
      }
      return PhotoTakeFragmentArgs(__actUid, __sectionId, __taskNumberId)
    }
  }
}
