/*
 * A selectable employee row; the mutable selected flag takes part in equality.
 */
package ru.privitro.wrs.documentapplications.ui.common.model

data class EmployeeUI(
    val id: Int,
    val name: String,
    var selected: Boolean = false
)
