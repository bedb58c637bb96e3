/*
 * Two rule kinds, BOX and ITEM, stored by name through RuleTypeConverter.
 */
package ru.privitro.wrs.acceptancegoods.common

enum class RuleType {
    BOX,
    ITEM,
}
