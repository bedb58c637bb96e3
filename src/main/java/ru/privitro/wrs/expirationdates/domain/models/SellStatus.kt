/*
 * The three sell states a good in the date-check list can carry.
 */
package ru.privitro.wrs.expirationdates.domain.models

enum class SellStatus {
    SOLD,
    UNSOLD,
    UNKNOWN,
}
