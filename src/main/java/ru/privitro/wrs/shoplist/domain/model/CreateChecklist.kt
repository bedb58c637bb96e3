package ru.privitro.wrs.shoplist.domain.model

/**
 * Result of a checklist creation request; success differs by user kind.
 */
sealed class CreateChecklist {
    /**
     * Data dictionary isn't loaded
     */
    object NoDictionaryData : CreateChecklist()

    /**
     * Checklists were successfully created for a common user
     */
    object CreateForCommonUsersSuccess : CreateChecklist()

    /**
     * Checklists were successfully created for an inspector
     */
    object CreateForInspectorSuccess : CreateChecklist()
}
