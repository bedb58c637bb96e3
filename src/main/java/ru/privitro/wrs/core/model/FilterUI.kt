/*
 * One filter item; it defaults to unselected with isDeletedFilter true, and name may be null.
 */
package ru.privitro.wrs.core.model

data class FilterUI(
    val name: String?,
    val tag: TagFilters,
    val isSelected: Boolean = false,
    val isDeletedFilter: Boolean = true
)
