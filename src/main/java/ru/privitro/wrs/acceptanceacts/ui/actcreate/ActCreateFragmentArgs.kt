/*
 * Holds the single required shopId argument of the create screen and converts it to and from a
 * Bundle or SavedStateHandle under the key "shopId". Both read paths throw
 * IllegalArgumentException for a missing key and for a null value, so every instance they build
 * has a non-null shopId.
 */
package ru.privitro.wrs.acceptanceacts.ui.actcreate

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ActCreateFragmentArgs(
    public val shopId : String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
         // The bundle is written under the same key that fromBundle reads, so a round trip yields
         // an equal data class instance.
         result.putString("shopId", this.shopId)

        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
         result.set("shopId", this.shopId)

        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ActCreateFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = ActCreateFragmentArgs::class.java.classLoader
             val __shopId : String?
             if (bundle.containsKey("shopId")) {
                __shopId = bundle.getString("shopId")
                if (__shopId == null) {
                  throw IllegalArgumentException("Argument \"shopId\" is marked as non-null but was passed a null value.")
                }
             } else {
              throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
             }

             return ActCreateFragmentArgs(__shopId)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ActCreateFragmentArgs {
            val __shopId : String?
            if (savedStateHandle.contains("shopId")) {
                // This path mirrors fromBundle's checks but does not touch any class loader.
                __shopId = savedStateHandle["shopId"]
                if (__shopId == null) {
                    throw IllegalArgumentException("Argument \"shopId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
            }

            return ActCreateFragmentArgs(__shopId)
        }
    }
}
