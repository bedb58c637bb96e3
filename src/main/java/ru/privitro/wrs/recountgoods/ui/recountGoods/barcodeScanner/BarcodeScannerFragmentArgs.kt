/*
 * Carries the five navigation arguments of the barcode scanner screen and converts them to and
 * from a Bundle or a SavedStateHandle. The to-methods write each property under a key equal to its
 * name, and the from-methods read those same keys back. A key renamed on one side must therefore
 * be renamed on the other, or reading fails. Reading checks the keys in declaration order and
 * throws IllegalArgumentException at the first one that is missing or null, because no argument
 * has a default value.
 */
package ru.privitro.wrs.recountgoods.ui.recountGoods.barcodeScanner

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BarcodeScannerFragmentArgs (
    val shopId: Long,
    val sap: String,
    val responseId: Long,
    val isManualTask: Boolean,
    val isClosedTask: Boolean,
) : NavArgs {
    /**
     * Writes all five values into a new Bundle on each call. shopId, responseId and both flags go
     * in as primitives, so fromBundle only needs a null check for sap.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("shopId", this.shopId)
        result.putString("sap", this.sap)
        result.putLong("responseId", this.responseId)
        result.putBoolean("isManualTask", this.isManualTask)
        result.putBoolean("isClosedTask", this.isClosedTask)
        return result
    }

    /**
     * Stores the same five keys as toBundle, but as boxed values. That is why fromSavedStateHandle
     * null-checks every key, not just sap.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["shopId"] = this.shopId
        result["sap"] = this.sap
        result["responseId"] = this.responseId
        result["isManualTask"] = this.isManualTask
        result["isClosedTask"] = this.isClosedTask
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BarcodeScannerFragmentArgs {
            // The class loader is set before the first read, so any unparcelling done when the
            // Bundle is first accessed uses this class's loader.
            bundle.classLoader = BarcodeScannerFragmentArgs::class.java.classLoader
            val __shopId : Long
            // containsKey is checked first because getLong returns 0 for an absent key. Without
            // it, a missing shopId would be indistinguishable from a real shopId of 0.
            if (bundle.containsKey("shopId")) {
                __shopId = bundle.getLong("shopId")
            } else {
                throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
            }
            val __sap : String?
            if (bundle.containsKey("sap")) {
                __sap = bundle.getString("sap")
                // A key can be present with a null String value. That case gets its own message,
                // separate from a missing key.
                if (__sap == null) {
                    throw IllegalArgumentException("Argument \"sap\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sap\" is missing and does not have an android:defaultValue")
            }
            val __responseId : Long
            if (bundle.containsKey("responseId")) {
                __responseId = bundle.getLong("responseId")
            } else {
                throw IllegalArgumentException("Required argument \"responseId\" is missing and does not have an android:defaultValue")
            }
            val __isManualTask : Boolean
            if (bundle.containsKey("isManualTask")) {
                __isManualTask = bundle.getBoolean("isManualTask")
            } else {
                throw IllegalArgumentException("Required argument \"isManualTask\" is missing and does not have an android:defaultValue")
            }
            val __isClosedTask : Boolean
            if (bundle.containsKey("isClosedTask")) {
                __isClosedTask = bundle.getBoolean("isClosedTask")
            } else {
                throw IllegalArgumentException("Required argument \"isClosedTask\" is missing and does not have an android:defaultValue")
            }
            // Reaching here means all five values were found, and the earlier null check lets sap
            // smart-cast to a non-null String.
            return BarcodeScannerFragmentArgs(__shopId, __sap, __responseId, __isManualTask,
                    __isClosedTask)
        }

        /**
         * Unlike the Bundle path, each value is read as a nullable box, so presence and non-null
         * are two separate checks per key. For example, a handle holding shopId = null fails with
         * the "does not support null values" message rather than the "missing" one.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                BarcodeScannerFragmentArgs {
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
            val __responseId : Long?
            if (savedStateHandle.contains("responseId")) {
                __responseId = savedStateHandle["responseId"]
                if (__responseId == null) {
                    throw IllegalArgumentException("Argument \"responseId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"responseId\" is missing and does not have an android:defaultValue")
            }
            val __isManualTask : Boolean?
            if (savedStateHandle.contains("isManualTask")) {
                __isManualTask = savedStateHandle["isManualTask"]
                if (__isManualTask == null) {
                    throw IllegalArgumentException("Argument \"isManualTask\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isManualTask\" is missing and does not have an android:defaultValue")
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
            // The null checks above let the boxed values smart-cast to Long and Boolean for the
            // constructor.
            return BarcodeScannerFragmentArgs(__shopId, __sap, __responseId, __isManualTask,
                    __isClosedTask)
        }
    }
}
