/*
 * Pairs a status string with its statusDate, held as DateInfo.
 */
package ru.privitro.wrs.support.domain.model.remote

data class CurrentStatus(
    val status: String,
    val statusDate: DateInfo
)
