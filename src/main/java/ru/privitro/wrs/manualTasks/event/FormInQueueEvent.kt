/*
 * Holds a queued-or-not flag, an int position and a template form that may be null.
 */
package ru.privitro.wrs.manualTasks.event

import ru.privitro.wrs.core.net.model.forms.TemplateForm

data class FormInQueueEvent(
    val wasAddedInQueue: Boolean,
    val position: Int,
    val templateForm: TemplateForm?
)
