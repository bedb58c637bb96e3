/*
 * Names the three scan steps: BOX, BOX_ITEM and ITEM.
 */
package ru.privitro.wrs.acceptancegoods.common

enum class ScanStep {
    BOX,
    BOX_ITEM,
    ITEM,
}
