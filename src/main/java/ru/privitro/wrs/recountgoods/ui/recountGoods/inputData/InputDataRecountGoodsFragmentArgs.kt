/*
 * Holds the six navigation arguments of the input data screen and converts them to and from a
 * Bundle or a SavedStateHandle under string keys equal to the property names. The readers expect
 * exactly the keys the writers use, so renaming a key on one side breaks the round trip. Each
 * reader requires every key to be present and non-null, and it throws IllegalArgumentException
 * naming the first argument that fails.
 */
package ru.privitro.wrs.recountgoods.ui.recountGoods.inputData

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * All six fields are required and non-null, and as a data class it compares and copies by all six
 * values.
 */
data class InputDataRecountGoodsFragmentArgs(
    val localCode: String,
    val shopId: Long,
    val sap: String,
    val responseId: Long,
    val isManualTask: Boolean,
    val isClosedTask: Boolean
) :
    NavArgs {
    @Suppress("CONFLICTING_OVERLOADS")
    fun toBundle(): Bundle {
        // Strings are written with putString and primitives with putLong and putBoolean, matching
        // the typed getters that fromBundle uses to read them back.
        val result = Bundle()
        result.putString("localCode", this.localCode)
        result.putLong("shopId", this.shopId)
        result.putString("sap", this.sap)
        result.putLong("responseId", this.responseId)
        result.putBoolean("isManualTask", this.isManualTask)
        result.putBoolean("isClosedTask", this.isClosedTask)
        return result
    }

    @Suppress("CONFLICTING_OVERLOADS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Stores each value boxed under the same keys as toBundle, so a handle built here is
        // accepted by fromSavedStateHandle.
        val result = SavedStateHandle()
        result.set("localCode", this.localCode)
        result.set("shopId", this.shopId)
        result.set("sap", this.sap)
        result.set("responseId", this.responseId)
        result.set("isManualTask", this.isManualTask)
        result.set("isClosedTask", this.isClosedTask)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InputDataRecountGoodsFragmentArgs {
            // The class loader is set before any value is read, so that the Bundle can unparcel
            // its contents with this app's classes.
            bundle.setClassLoader(InputDataRecountGoodsFragmentArgs::class.java.classLoader)
            val __localCode : String?
            if (bundle.containsKey("localCode")) {
                __localCode = bundle.getString("localCode")
                // Even when the key is present, a stored null is rejected, because the constructor
                // takes a non-null String.
                if (__localCode == null) {
                    throw IllegalArgumentException("Argument \"localCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"localCode\" is missing and does not have an android:defaultValue")
            }
            val __shopId : Long
            // getLong returns 0 for a missing key, so without this check an absent shopId would
            // silently become 0L instead of throwing.
            if (bundle.containsKey("shopId")) {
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
            val __responseId : Long
            if (bundle.containsKey("responseId")) {
                __responseId = bundle.getLong("responseId")
            } else {
                throw IllegalArgumentException("Required argument \"responseId\" is missing and does not have an android:defaultValue")
            }
            val __isManualTask : Boolean
            // getBoolean returns false for a missing key, so this check is what stops an absent
            // isManualTask from being read as false.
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
            // This line is reached only when all six reads succeeded, so the nullable String
            // locals are smart-cast to non-null here.
            return InputDataRecountGoodsFragmentArgs(__localCode, __shopId, __sap,
                    __responseId, __isManualTask, __isClosedTask)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                InputDataRecountGoodsFragmentArgs {
            // Unlike the Bundle path, a SavedStateHandle can hold null for any key. For that
            // reason every value, primitives included, is read as a nullable type and checked
            // before use.
            val __localCode : String?
            if (savedStateHandle.contains("localCode")) {
                __localCode = savedStateHandle["localCode"]
                if (__localCode == null) {
                    throw IllegalArgumentException("Argument \"localCode\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"localCode\" is missing and does not have an android:defaultValue")
            }
            // A stored null for shopId is caught here with its own message, rather than failing
            // later when the Long is passed to the constructor.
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
            // All six locals were null-checked above, so each is smart-cast to its non-null type
            // for the constructor.
            return InputDataRecountGoodsFragmentArgs(__localCode, __shopId, __sap,
                    __responseId, __isManualTask, __isClosedTask)
        }
    }
}
