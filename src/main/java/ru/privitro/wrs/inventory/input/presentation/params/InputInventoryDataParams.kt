/*
 * Carries localCode, boxCode, sap, responseId, isClosedTask, a ChangeInventoryDataAction and
 * switchingFromList as one value, with no defaults and no shopId.
 */
package ru.privitro.wrs.inventory.input.presentation.params

import ru.privitro.wrs.inventory.domain.model.ChangeInventoryDataAction

data class InputInventoryDataParams(
    val localCode: String,
    val boxCode: String,
    val sap: String,
    val responseId: Long,
    val isClosedTask: Boolean,
    val action: ChangeInventoryDataAction,
    val switchingFromList: Boolean
)
