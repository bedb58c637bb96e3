/*
 * Checks a task's completion requirements by looking it up in TaskDb by server id; an unknown id
 * makes both checks return false.
 */
package ru.privitro.wrs.delegate

import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.reporting.ICheckEquipmentTaskRequirementsDelegate
import ru.privitro.wrs.tasks.TaskDb

class CheckEquipmentTaskRequirementsDelegate : ICheckEquipmentTaskRequirementsDelegate {

  override fun hasAllRequiredAttachments(taskServerId: Long): Boolean {
    val executableTask = TaskDb.getInstance().getExecutableTaskByServerId(taskServerId)
    return executableTask != null &&
      executableTask.attachmentsCount >= executableTask.minAttachmentsCount
  }

  override fun isExecutorCommentRequiredAndExists(taskServerId: Long): Boolean =
    TaskDb.getInstance().getExecutableTaskByServerId(taskServerId)?.run {
      // A null executorsCommentRequired is treated as required, so it passes only with non-blank
      // comment text.
      executorsCommentRequired == false || comment?.isNotBlank() == true
    } == true
}
