/*
 * Equipment list with its total and filled counts.
 */
package ru.privitro.wrs.reporting.domain.model

data class EquipmentsModel(
    val equipments: List<Equipment>,
    val size: Int,
    val filledCount: Int
) {
    /**
     * An empty list with size 0 and filledCount 0 counts as all filled.
     */
    val isFilledAll: Boolean get() = filledCount == size
}
