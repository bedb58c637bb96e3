/*
 * Builds the navigation action from the tasks screen to the photos screen. taskToPhotos wraps the
 * act uid, section id and task number id in a private NavDirections with action id
 * R.id.taskToPhotos. Its arguments bundle holds them under the keys actUid, sectionId and
 * taskNumberId.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.tasks

import android.os.Bundle

import androidx.navigation.NavDirections

import ru.privitro.wrs.acceptanceacts.R

class ActInputTasksFragmentDirections private constructor() {
    private data class TaskToPhotos(
        val actUid: String,
        val sectionId: String,
        val taskNumberId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.taskToPhotos

        /**
         * A new Bundle is built on each read, so callers never share one instance.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("actUid", this.actUid)
                result.putString("sectionId", this.sectionId)
                result.putLong("taskNumberId", this.taskNumberId)
                return result
            }
    }

    companion object {
        fun taskToPhotos(
            actUid: String,
            sectionId: String,
            taskNumberId: Long
        ): NavDirections = TaskToPhotos(actUid, sectionId, taskNumberId)
    }
}
