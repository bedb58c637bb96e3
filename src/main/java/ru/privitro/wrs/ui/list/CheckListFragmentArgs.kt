/*
 * Carries an optional list of items to and from a Bundle under one key.
 */
package ru.privitro.wrs.ui.list

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class CheckListFragmentArgs(
    val items: List<CheckListItem>?
) {
    /**
     * A null bundle or a missing key gives null items; an element that is not a CheckListItem
     * fails the cast.
     */
    constructor(bundle: Bundle?) : this(
        bundle?.getParcelableArray(KEY_ITEMS)?.map { it as CheckListItem }
    )

    fun toBundle() = Bundle().also {
        // Null items store a null array, which the bundle constructor reads back as null.
        it.putParcelableArray(KEY_ITEMS, items?.toTypedArray())
    }

    companion object {
        private const val KEY_ITEMS = "items"
    }
}
