/*
 * UI state for task filters; sortQuick must be a string resource id.
 */
package ru.privitro.wrs.core.model

import androidx.annotation.StringRes

data class FilterTaskUI(
    val filterText: List<FilterUI>,
    val sortQuickImage: Int,
    @StringRes val sortQuick: Int,
    val countSort: Int,
    val isVisibleDeleteButton: Boolean,
    val idSort: Int
)
