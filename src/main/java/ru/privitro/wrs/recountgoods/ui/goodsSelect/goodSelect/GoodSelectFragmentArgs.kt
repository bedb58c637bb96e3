/*
 * Converts the arguments of the good-selection screen between a typed value object and the two
 * Android carriers, Bundle and SavedStateHandle, using the same six string keys in both
 * directions. The writers always store all six fields. The readers use a default for each optional
 * key that is absent: -1 for shopId and responseId, an empty sap and false for the flags. They
 * throw IllegalArgumentException when isClosedTask is missing or when a present key holds null.
 * Because the keys match on both sides, writing an object and reading it back yields an equal
 * object.
 */
package ru.privitro.wrs.recountgoods.ui.goodsSelect.goodSelect

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * isClosedTask is the only field without a default, so every caller must supply it; the other
 * defaults match the values the readers fall back to when a key is absent.
 */
data class GoodSelectFragmentArgs(
    val isClosedTask: Boolean,
    val shopId: Long = -1L,
    val sap: String = "",
    val responseId: Long = -1L,
    val isManualTask: Boolean = false,
    val isNextToInput: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // These key strings must match the ones read in fromBundle; if a key is renamed on only
        // one side, the reader quietly falls back to that field's default.
        val result = Bundle()
        result.putLong("shopId", this.shopId)
        result.putString("sap", this.sap)
        result.putLong("responseId", this.responseId)
        result.putBoolean("isManualTask", this.isManualTask)
        result.putBoolean("isClosedTask", this.isClosedTask)
        result.putBoolean("isNextToInput", this.isNextToInput)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("shopId", this.shopId)
        result.set("sap", this.sap)
        result.set("responseId", this.responseId)
        result.set("isManualTask", this.isManualTask)
        result.set("isClosedTask", this.isClosedTask)
        result.set("isNextToInput", this.isNextToInput)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GoodSelectFragmentArgs {
            // The class loader is set before any read so that unparcelling the bundle uses this
            // class's loader.
            bundle.classLoader = GoodSelectFragmentArgs::class.java.classLoader
            val __shopId : Long
            // The containsKey check is needed because getLong returns 0 for a missing key; without
            // it an absent shopId would become 0 instead of -1.
            if (bundle.containsKey("shopId")) {
                __shopId = bundle.getLong("shopId")
            } else {
                __shopId = -1L
            }
            val __sap : String?
            if (bundle.containsKey("sap")) {
                __sap = bundle.getString("sap")
                // The key is known to be present here, so a null result means a null was stored
                // explicitly; it is rejected because sap is non-nullable.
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
            val __isManualTask : Boolean
            if (bundle.containsKey("isManualTask")) {
                __isManualTask = bundle.getBoolean("isManualTask")
            } else {
                __isManualTask = false
            }
            // isClosedTask has no fallback, so reading continues only when the key exists;
            // otherwise the else branch throws. isNextToInput is read inside this branch, but it
            // is still optional.
            if (bundle.containsKey("isClosedTask")) {
                val __isClosedTask : Boolean
                __isClosedTask = bundle.getBoolean("isClosedTask")
                val __isNextToInput : Boolean
                if (bundle.containsKey("isNextToInput")) {
                    __isNextToInput = bundle.getBoolean("isNextToInput")
                } else {
                    __isNextToInput = false
                }

                return GoodSelectFragmentArgs(__isClosedTask, __shopId, __sap, __responseId, __isManualTask, __isNextToInput)
            } else {
                throw IllegalArgumentException("Required argument \"isClosedTask\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                GoodSelectFragmentArgs {
            // SavedStateHandle holds boxed values that may be null even for primitive fields, so
            // each present key is read as nullable and checked. For example, a stored null shopId
            // throws, while an absent shopId yields -1L.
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
            val __isManualTask : Boolean?
            if (savedStateHandle.contains("isManualTask")) {
                __isManualTask = savedStateHandle["isManualTask"]
                if (__isManualTask == null) {
                    throw IllegalArgumentException("Argument \"isManualTask\" of type boolean does not support null values")
                }
            } else {
                __isManualTask = false
            }
            // The same rule applies as in fromBundle: a missing or null isClosedTask throws
            // instead of defaulting.
            if (savedStateHandle.contains("isClosedTask")) {
                val __isClosedTask : Boolean?
                __isClosedTask = savedStateHandle["isClosedTask"]
                if (__isClosedTask == null) {
                    throw IllegalArgumentException("Argument \"isClosedTask\" of type boolean does not support null values")
                }
                val __isNextToInput : Boolean?
                if (savedStateHandle.contains("isNextToInput")) {
                    __isNextToInput = savedStateHandle["isNextToInput"]
                    if (__isNextToInput == null) {
                        throw IllegalArgumentException("Argument \"isNextToInput\" of type boolean does not support null values")
                    }
                } else {
                    __isNextToInput = false
                }

                return GoodSelectFragmentArgs(__isClosedTask, __shopId, __sap, __responseId, __isManualTask, __isNextToInput)
            } else {
                throw IllegalArgumentException("Required argument \"isClosedTask\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
