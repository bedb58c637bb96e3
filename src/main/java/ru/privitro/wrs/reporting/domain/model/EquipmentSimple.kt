/*
 * Lightweight equipment reference carrying only code and name.
 */
package ru.privitro.wrs.reporting.domain.model

data class EquipmentSimple(
    val code: Long,
    val name: String
)
