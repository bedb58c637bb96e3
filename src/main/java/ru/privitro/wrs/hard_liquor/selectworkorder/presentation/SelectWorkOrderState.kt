/*
 * Holds the text shown on the work-order screen's button, empty by default.
 */
package ru.privitro.wrs.hard_liquor.selectworkorder.presentation

data class SelectWorkOrderState(val text: String = "")
