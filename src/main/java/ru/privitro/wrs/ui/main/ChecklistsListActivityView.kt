/*
 * Contract a host screen implements so callers can toggle a progress dialog, open authentication
 * and navigate to a task.
 */
package ru.privitro.wrs.ui.main

public interface ChecklistsListActivityView {

        public fun showProgressDialog(show: Boolean)

        public fun startAuthActivity()

        public fun goToTask(taskId: Long)
}
