/*
 * Carries the three navigation arguments of the inventory list screen: shop id, response id and
 * whether the task is closed. It writes them to and reads them from a Bundle or a SavedStateHandle
 * under the keys "shopId", "responseId" and "isClosedTask". Both readers require every key. A
 * missing key throws IllegalArgumentException, and the SavedStateHandle reader also throws when a
 * key is present with a null value.
 */
package ru.privitro.wrs.inventory.ui.inventoryList

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class InventoryListFragmentArgs(
    val shopId: Long,
    val responseId: Long,
    val isClosedTask: Boolean
) : NavArgs {
    /**
     * These keys must match the ones fromBundle reads, so that a round trip gives back an equal
     * object.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("shopId", this.shopId)
        result.putLong("responseId", this.responseId)
        result.putBoolean("isClosedTask", this.isClosedTask)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["shopId"] = this.shopId
        result["responseId"] = this.responseId
        result["isClosedTask"] = this.isClosedTask
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InventoryListFragmentArgs {
            // This sets the loader the Bundle uses when it unparcels values, before any value is
            // read.
            bundle.classLoader = InventoryListFragmentArgs::class.java.classLoader
            val __shopId : Long
            // getLong returns 0 for an absent key, so without this check a missing id would
            // silently become 0 instead of failing.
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
            val __isClosedTask : Boolean
            // getBoolean returns false for an absent key, so the presence check is what separates
            // "missing" from "not closed".
            if (bundle.containsKey("isClosedTask")) {
                __isClosedTask = bundle.getBoolean("isClosedTask")
            } else {
                throw IllegalArgumentException("Required argument \"isClosedTask\" is missing and does not have an android:defaultValue")
            }
            return InventoryListFragmentArgs(__shopId, __responseId, __isClosedTask)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InventoryListFragmentArgs {
            val __shopId : Long?
            if (savedStateHandle.contains("shopId")) {
                // contains is true even when the stored value is null, so a present key can still
                // yield null here. That case is rejected just below.
                __shopId = savedStateHandle["shopId"]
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
            val __isClosedTask : Boolean?
            if (savedStateHandle.contains("isClosedTask")) {
                __isClosedTask = savedStateHandle["isClosedTask"]
                if (__isClosedTask == null) {
                    throw IllegalArgumentException("Argument \"isClosedTask\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isClosedTask\" is missing and does not have an android:defaultValue")
            }
            // Every null path above throws, so the three values are smart-cast to non-null types
            // here.
            return InventoryListFragmentArgs(__shopId, __responseId, __isClosedTask)
        }
    }
}
