/*
 * Callbacks the presenter uses to drive the task-creation screen.
 */
package ru.privitro.wrs.manualTasks

interface CreateManualTaskView {
    fun showLoading(isShow: Boolean)
    fun sendAttachments()
    fun showRequestHandled()
    fun showNoCreatingPermissionsDialog()
}
