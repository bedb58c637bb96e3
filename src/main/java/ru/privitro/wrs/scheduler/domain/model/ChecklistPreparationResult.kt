/*
 * Result of preparing a checklist: it needs a location check, can navigate directly by id, or
 * failed with a message.
 */
package ru.privitro.wrs.scheduler.domain.model

import ru.privitro.wrs.core.model.Checklist

sealed class ChecklistPreparationResult {

    class NeedLocationCheck(val checklist: Checklist) : ChecklistPreparationResult()

    class CanNavigateDirectly(val id: Long) : ChecklistPreparationResult()

    class Error(val message: String) : ChecklistPreparationResult()
}
