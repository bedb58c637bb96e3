/*
 * Empty class with no fields or members, so instances differ only by identity.
 */
package ru.privitro.wrs.manualTasks.event

class SyncLanguagesCompleted
