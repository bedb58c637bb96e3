/*
 * Identifies the previous checklist by its id, shop and template.
 */
package ru.privitro.wrs.ui.category.model

data class LastCheckListInfo(
    val lastCheckListId: Long,
    val shopId: Long,
    val templateId: Long
)
