/*
 * Names the five states a good can be in.
 */
package ru.privitro.wrs.acceptancegoods.common

enum class GoodStatus {
    NEW,
    WAITING_FOR_CHECK,
    PARTIALLY_ACCEPTED,
    REJECTED,
    ACCEPTED,
}
