/*
 * Pairs a task state with an int position; as a plain class, instances compare by identity.
 */
package ru.privitro.wrs.manualTasks.event

import ru.privitro.wrs.tasks.TaskState

class ChangeTaskStatusEvent constructor(val status: TaskState, val position: Int)
