/*
 * Carries four required navigation arguments (shopId, responseId and the isManualTask and
 * isClosedTask flags) between a sender and the recount goods list destination. The sender packs
 * them with toBundle or toSavedStateHandle, and the receiver rebuilds the object with fromBundle
 * or fromSavedStateHandle. All four methods use the same four string keys, so renaming a key means
 * changing it in all four. None of the arguments has a default: both readers throw
 * IllegalArgumentException rather than guess a missing value.
 */
package ru.privitro.wrs.recountgoods.ui.recountGoods.recountGoodList

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * All four values are non-null primitives with no defaults, so every constructor call and every
 * reader must supply each one.
 */
data class RecountGoodListFragmentArgs(
    val shopId: Long,
    val responseId: Long,
    val isManualTask: Boolean,
    val isClosedTask: Boolean
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // The keys written here are the ones fromBundle reads; a key left out here makes
        // fromBundle throw on the other side.
        val result = Bundle()
        result.putLong("shopId", this.shopId)
        result.putLong("responseId", this.responseId)
        result.putBoolean("isManualTask", this.isManualTask)
        result.putBoolean("isClosedTask", this.isClosedTask)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // SavedStateHandle stores boxed values, so fromSavedStateHandle reads them back as
        // nullable and must reject null itself.
        val result = SavedStateHandle()
        result.set("shopId", this.shopId)
        result.set("responseId", this.responseId)
        result.set("isManualTask", this.isManualTask)
        result.set("isClosedTask", this.isClosedTask)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecountGoodListFragmentArgs {
            // Assigns this class's loader to the incoming bundle before any read, which changes
            // the caller's bundle as a side effect.
            bundle.classLoader = RecountGoodListFragmentArgs::class.java.classLoader
            val __shopId : Long
            // Presence is checked first because Bundle.getLong returns 0 for an absent key, which
            // would look like a real id of 0.
            if (bundle.containsKey("shopId")) {
                __shopId = bundle.getLong("shopId")
            } else {
                throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
            }
            val __responseId : Long
            if (bundle.containsKey("responseId")) {
                __responseId = bundle.getLong("responseId")
            } else {
                throw IllegalArgumentException("Required argument \"responseId\" is missing and does not have an android:defaultValue")
            }
            val __isManualTask : Boolean
            if (bundle.containsKey("isManualTask")) {
                // Bundle.getBoolean returns false for an absent key, so without this check a
                // missing flag would silently read as false.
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
            // Reached only when all four keys are present: a bundle holding shopId 5, responseId
            // 7, isManualTask false and isClosedTask true yields RecountGoodListFragmentArgs(5, 7,
            // false, true).
            return RecountGoodListFragmentArgs(__shopId, __responseId, __isManualTask,
                    __isClosedTask)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RecountGoodListFragmentArgs {
            // Declared nullable because reading a SavedStateHandle returns a nullable value; the
            // null check below narrows it to Long for the constructor.
            val __shopId : Long?
            if (savedStateHandle.contains("shopId")) {
                __shopId = savedStateHandle["shopId"]
                // A key can exist but map to null, so presence alone is not enough; this case
                // throws with a different message than a missing key.
                if (__shopId == null) {
                    throw IllegalArgumentException("Argument \"shopId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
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
            // The earlier null checks smart-cast the nullable locals, so they can be passed here
            // as non-null Long and Boolean.
            return RecountGoodListFragmentArgs(__shopId, __responseId, __isManualTask,
                    __isClosedTask)
        }
    }
}
