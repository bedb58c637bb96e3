/*
 * Holds one sort option: id, string resource label, image value and selection flag.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters.models

import androidx.annotation.StringRes

data class FilterSort(val id: Long, @StringRes val name: Int, val imageSort: Int, val isSelected: Boolean)
