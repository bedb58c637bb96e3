/*
 * Carries filtered supplies with a success flag and a select-all request.
 */
package ru.privitro.wrs.supplies.ui.presentation.state

import ru.privitro.wrs.supplies.domain.model.SimpleSupply

data class FilteredSuppliesToResult(
    val data: List<SimpleSupply>,
    val isSuccess: Boolean,
    val needSelectAll: Boolean
)
