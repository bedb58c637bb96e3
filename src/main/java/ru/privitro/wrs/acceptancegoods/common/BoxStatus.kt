/*
 * Names the four box states, stored by name through BoxStatusConverter.
 */
package ru.privitro.wrs.acceptancegoods.common

enum class BoxStatus {
    NEW,
    FOUND,
    REJECTED,
    ACCEPTED,
}
