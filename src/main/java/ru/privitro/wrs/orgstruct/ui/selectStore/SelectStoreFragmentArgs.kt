/*
 * Carries the three arguments of the store selection screen between a Bundle or SavedStateHandle
 * and a typed value. toBundle and toSavedStateHandle write each field under a key equal to its
 * property name, and fromBundle and fromSavedStateHandle read the same keys back, using the
 * constructor defaults when a key is absent. The key strings and defaults are repeated in every
 * method, so renaming a key or changing a default means editing all four methods and the
 * constructor together.
 */
package ru.privitro.wrs.orgstruct.ui.selectStore

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Аргументы навигации для экрана выбора магазина
 */
data class SelectStoreFragmentArgs(
    val keyTitle: String = "Инфо о товаре",
    val keyNeedUpdate: Boolean = true,
    val keyInternalToolbar: Boolean = true
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("keyTitle", this.keyTitle)
        result.putBoolean("keyNeedUpdate", this.keyNeedUpdate)
        result.putBoolean("keyInternalToolbar", this.keyInternalToolbar)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("keyTitle", this.keyTitle)
        result.set("keyNeedUpdate", this.keyNeedUpdate)
        result.set("keyInternalToolbar", this.keyInternalToolbar)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectStoreFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.classLoader = SelectStoreFragmentArgs::class.java.classLoader
            val keyTitle: String
            // A key that is present but holds null is rejected rather than replaced by the
            // default; only a missing key gives the default title.
            if (bundle.containsKey("keyTitle")) {
                val value: String? = bundle.getString("keyTitle")
                if (value != null) {
                    keyTitle = value
                } else {
                    throw IllegalArgumentException("Argument \"keyTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                keyTitle = "Инфо о товаре"
            }
            // Missing boolean keys default to true, as in the constructor, so an empty bundle
            // yields all three defaults.
            val keyNeedUpdate: Boolean = if (bundle.containsKey("keyNeedUpdate")) {
                bundle.getBoolean("keyNeedUpdate")
            } else {
                true
            }
            val keyInternalToolbar: Boolean = if (bundle.containsKey("keyInternalToolbar")) {
                bundle.getBoolean("keyInternalToolbar")
            } else {
                true
            }
            return SelectStoreFragmentArgs(keyTitle, keyNeedUpdate, keyInternalToolbar)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectStoreFragmentArgs {
            val keyTitle: String
            // Same rule as fromBundle: an absent key gives the default title, while a stored null
            // throws.
            if (savedStateHandle.contains("keyTitle")) {
                val value: String? = savedStateHandle["keyTitle"]
                if (value != null) {
                    keyTitle = value
                } else {
                    throw IllegalArgumentException("Argument \"keyTitle\" is marked as non-null but was passed a null value")
                }
            } else {
                keyTitle = "Инфо о товаре"
            }
            val keyNeedUpdate: Boolean
            if (savedStateHandle.contains("keyNeedUpdate")) {
                // Unlike a Bundle boolean, the handle can hold null under this key, so null is
                // checked for and rejected here.
                val value: Boolean? = savedStateHandle["keyNeedUpdate"]
                if (value != null) {
                    keyNeedUpdate = value
                } else {
                    throw IllegalArgumentException("Argument \"keyNeedUpdate\" of type boolean does not support null values")
                }
            } else {
                keyNeedUpdate = true
            }
            val keyInternalToolbar: Boolean
            if (savedStateHandle.contains("keyInternalToolbar")) {
                val value: Boolean? = savedStateHandle["keyInternalToolbar"]
                if (value != null) {
                    keyInternalToolbar = value
                } else {
                    throw IllegalArgumentException("Argument \"keyInternalToolbar\" of type boolean does not support null values")
                }
            } else {
                keyInternalToolbar = true
            }
            return SelectStoreFragmentArgs(keyTitle, keyNeedUpdate, keyInternalToolbar)
        }
    }
}
