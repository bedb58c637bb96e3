/*
 * Names the five kinds of rejection, stored by name through RejectionTypeConverter.
 */
package ru.privitro.wrs.acceptancegoods.common

enum class RejectionType {
    ITEM,
    BOX,
    GOOD,
    GOOD_ITEM,
    GOOD_BOX,
}
