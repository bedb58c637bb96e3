/*
 * Bundles a template instance's answers, resolutions, optional integration date and optional close
 * event; every field except the id may be null.
 */
package ru.privitro.wrs.tasks.event

import java.util.Date
import ru.privitro.wrs.core.net.model.forms.AnswerForm
import ru.privitro.wrs.core.net.model.forms.ResolutionBody
import ru.privitro.wrs.manualTasks.event.CloseManualTask

data class SendAnswersFormEvent(
    val templateInstanceId: Long,
    val integrationFormDate: Date?,
    val answers: List<AnswerForm?>?,
    val resolutions: List<ResolutionBody?>?,
    val event: CloseManualTask?
)
