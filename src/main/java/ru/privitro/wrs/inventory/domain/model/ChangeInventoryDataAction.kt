/*
 * Names two kinds of inventory data change: adding or updating.
 */
package ru.privitro.wrs.inventory.domain.model

enum class ChangeInventoryDataAction {
    ADD, UPDATE
}
