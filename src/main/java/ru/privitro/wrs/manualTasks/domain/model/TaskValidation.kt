/*
 * Lists every validation outcome as a sealed set, so a `when` over it can be exhaustive; only the
 * attachment shortfall carries data.
 */
package ru.privitro.wrs.manualTasks.domain.model

/**
 * Represents the result of validating a task
 */
sealed class TaskValidation {
    object ValidRegularTask : TaskValidation()

    object ValidRecountTask : TaskValidation()

    object VideoMonitoringRequired : TaskValidation()

    object FormIsInQueue : TaskValidation()
    /**
     * Keeps the required minimum so the outcome itself can report it.
     */
    data class InsufficientAttachments(val minAttachmentsCount: Int) : TaskValidation()

    object ExecutorCommentMissing : TaskValidation()
}
