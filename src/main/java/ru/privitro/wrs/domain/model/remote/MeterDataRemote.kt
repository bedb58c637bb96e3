/*
 * Converts a stored reading into the form sent to the server, where the indication must be
 * present.
 */
package ru.privitro.wrs.domain.model.remote

import ru.privitro.wrs.domain.exception.MeterDataNotFilledException
import ru.privitro.wrs.domain.model.entity.MeterData

data class MeterDataRemote(
    val number: String,
    val result: Double,
    val comment: String?
) {
    companion object {
        fun mapFromLocal(item: MeterData): MeterDataRemote {
            return item.run {
                MeterDataRemote(
                    number = code,
                    result = indication ?: throw MeterDataNotFilledException(),
                    comment = note
                )
            }
        }
    }
}
