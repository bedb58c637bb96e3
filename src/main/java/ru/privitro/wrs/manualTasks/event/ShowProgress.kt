/*
 * Wraps a single boolean flag; as a plain class, instances compare by identity.
 */
package ru.privitro.wrs.manualTasks.event

class ShowProgress constructor(val showProgress: Boolean)
