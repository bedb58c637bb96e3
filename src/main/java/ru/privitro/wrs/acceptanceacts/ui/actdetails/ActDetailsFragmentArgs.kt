/*
 * Carries the one required act identifier into the act details screen and converts it to and from
 * a Bundle or a SavedStateHandle, both under the key "actUid". The to* methods write that key and
 * the from* factories read it back. Both factories throw IllegalArgumentException when the key is
 * absent or holds null, so they never return an instance without a value.
 */
package ru.privitro.wrs.acceptanceacts.ui.actdetails

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ActDetailsFragmentArgs(
    val actUid: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("actUid", this.actUid)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("actUid", this.actUid)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActDetailsFragmentArgs {
            // The class loader is set before reading so the bundle unparcels its values with this
            // class's loader.
            bundle.classLoader = ActDetailsFragmentArgs::class.java.classLoader
            val __actUid : String?
            if (bundle.containsKey("actUid")) {
                __actUid = bundle.getString("actUid")
                // containsKey passes for a key stored with a null value, so the null is checked
                // separately and reported with its own message.
                if (__actUid == null) {
                    throw IllegalArgumentException("Argument \"actUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"actUid\" is missing and does not have an android:defaultValue")
            }
            return ActDetailsFragmentArgs(__actUid)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ActDetailsFragmentArgs {
            val __actUid : String?
            if (savedStateHandle.contains("actUid")) {
                __actUid = savedStateHandle["actUid"]
                if (__actUid == null) {
                    throw IllegalArgumentException("Argument \"actUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"actUid\" is missing and does not have an android:defaultValue")
            }
            return ActDetailsFragmentArgs(__actUid)
        }
    }
}
