/*
 * Declares a suspending check of whether a checklist's grade is weighted.
 */
package ru.privitro.wrs.ui.category.domain.checklist

interface CheckGradeIsWeightedUseCase {
    suspend fun execute(checklistId: Long): Boolean
}
