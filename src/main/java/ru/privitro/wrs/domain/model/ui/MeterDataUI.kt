/*
 * Holds one meter reading for display; mapFromLocal copies each field of a stored MeterData
 * unchanged.
 */
package ru.privitro.wrs.domain.model.ui

import ru.privitro.wrs.domain.model.entity.MeterData

data class MeterDataUI(
    val responseId: Long,
    val code: String,
    val indication: Double?,
    val note: String?
) {
    companion object {
        fun mapFromLocal(item: MeterData) = MeterDataUI(
            item.responseId,
            item.code,
            item.indication,
            item.note
        )
    }
}
