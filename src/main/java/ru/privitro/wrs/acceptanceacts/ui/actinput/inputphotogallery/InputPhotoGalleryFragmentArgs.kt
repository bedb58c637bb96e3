/*
 * Carries the gallery screen's three navigation arguments and converts them to and from a Bundle
 * or a SavedStateHandle under the same three keys. toBundle pairs with fromBundle, and
 * toSavedStateHandle pairs with fromSavedStateHandle, so values written by one read back equal
 * through the other. Both readers check the keys in the order actUid, sectionId, taskNumberId.
 * They throw IllegalArgumentException at the first key that is absent or null, since no argument
 * has a default.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.inputphotogallery

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class InputPhotoGalleryFragmentArgs(
    val actUid: String,
    val sectionId: String,
    val taskNumberId: Long
) : NavArgs {
    /**
     * The keys match those read by fromBundle, and taskNumberId is stored as a primitive long.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("actUid", this.actUid)
        result.putString("sectionId", this.sectionId)
        result.putLong("taskNumberId", this.taskNumberId)
        return result
    }

    /**
     * taskNumberId is stored here as a boxed Long, so fromSavedStateHandle must check it for null
     * while fromBundle need not.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["actUid"] = this.actUid
        result["sectionId"] = this.sectionId
        result["taskNumberId"] = this.taskNumberId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InputPhotoGalleryFragmentArgs {
            // The class loader is set before any read, so parcelled values in the bundle are
            // unpacked with this class's loader.
            bundle.classLoader = InputPhotoGalleryFragmentArgs::class.java.classLoader
            val actUid: String?
            if (bundle.containsKey("actUid")) {
                actUid = bundle.getString("actUid")
                // containsKey is true even when the stored value is null, so a key that is present
                // but null fails here, with a different message than a missing key.
                if (actUid == null) {
                    throw IllegalArgumentException("Argument \"actUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"actUid\" is missing and does not have an android:defaultValue")
            }

            val sectionId: String?
            if (bundle.containsKey("sectionId")) {
                sectionId = bundle.getString("sectionId")
                if (sectionId == null) {
                    throw IllegalArgumentException("Argument \"sectionId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sectionId\" is missing and does not have an android:defaultValue")
            }

            // getLong returns a primitive and cannot yield null, so only presence is checked. For
            // example, a bundle holding actUid and sectionId but not taskNumberId passes both
            // string checks and then throws here.
            return if (bundle.containsKey("taskNumberId")) {
                InputPhotoGalleryFragmentArgs(actUid, sectionId, bundle.getLong("taskNumberId"))
            } else {
                throw IllegalArgumentException("Required argument \"taskNumberId\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InputPhotoGalleryFragmentArgs {
            val actUid: String?
            if (savedStateHandle.contains("actUid")) {
                actUid = savedStateHandle["actUid"]
                if (actUid == null) {
                    throw IllegalArgumentException("Argument \"actUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"actUid\" is missing and does not have an android:defaultValue")
            }

            val sectionId: String?
            if (savedStateHandle.contains("sectionId")) {
                sectionId = savedStateHandle["sectionId"]
                if (sectionId == null) {
                    throw IllegalArgumentException("Argument \"sectionId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sectionId\" is missing and does not have an android:defaultValue")
            }

            return if (savedStateHandle.contains("taskNumberId")) {
                // The handle stores objects, so a key that is present with a null value reaches
                // this check and is rejected before it could be unboxed.
                val taskNumberId = savedStateHandle.get<Long>("taskNumberId")
                if (taskNumberId == null) {
                    throw IllegalArgumentException("Argument \"taskNumberId\" of type long does not support null values")
                } else {
                    InputPhotoGalleryFragmentArgs(actUid, sectionId, taskNumberId)
                }
            } else {
                throw IllegalArgumentException("Required argument \"taskNumberId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
