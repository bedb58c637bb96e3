/*
 * Carries the two string arguments of the tasks screen, an act uid and a section id, between a
 * Bundle and a SavedStateHandle. toBundle and toSavedStateHandle write both values under the keys
 * "actUid" and "sectionId", and fromBundle and fromSavedStateHandle read them back under the same
 * keys. The readers throw IllegalArgumentException if either key is absent or holds null. A round
 * trip through either pair therefore gives back an equal data-class instance.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.tasks

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ActInputTasksFragmentArgs(
    val actUid: String,
    val sectionId: String
) : NavArgs {
    /**
     * For example, args ("A1", "S2") yields a Bundle with actUid=A1 and sectionId=S2, which
     * fromBundle turns back into an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("actUid", this.actUid)
        result.putString("sectionId", this.sectionId)
        return result
    }

    /**
     * Uses the same keys as toBundle, so fromSavedStateHandle can read the result.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["actUid"] = this.actUid
        result["sectionId"] = this.sectionId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActInputTasksFragmentArgs {
            bundle.setClassLoader(ActInputTasksFragmentArgs::class.java.classLoader)
            // A missing key and a key mapped to null are told apart only to give different
            // messages; both throw, so the value is never null after this block.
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
            // Both values are smart-cast to non-null String here, because every missing or null
            // case has already thrown.
            return ActInputTasksFragmentArgs(__actUid, __sectionId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ActInputTasksFragmentArgs {
            // Follows the same order and checks as fromBundle: actUid first, then sectionId, so a
            // handle missing both reports actUid.
            val __actUid : String?
            if (savedStateHandle.contains("actUid")) {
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
            return ActInputTasksFragmentArgs(__actUid, __sectionId)
        }
    }
}
