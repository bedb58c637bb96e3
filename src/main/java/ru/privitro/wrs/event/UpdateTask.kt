/*
 * Event carrying the Int id of a task.
 */
package ru.privitro.wrs.event

class UpdateTask(val taskId: Int)
