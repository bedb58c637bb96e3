/*
 * Defines the ordered stages of a sync run and, for each sync mode and template flag, which stages
 * that run includes. getOrdinal and getCount build the same mode-specific list, so a step's
 * position and the total are measured against one sequence. The `from` function maps back by enum
 * declaration ordinal, not by position in a mode list.
 */
package ru.privitro.wrs.net.sync

import ru.privitro.wrs.core.data.AppSettings

enum class SyncStep {

    USER_SETTINGS,
    CHECKLISTS,
    MANUAL_TASKS,
    TEMPLATES_FORM,
    TASK_TEMPLATES,
    FINISH;

    companion object {
        fun getOrdinal(
            step: SyncStep,
            syncMode: AppSettings.SyncMode,
            canLoadTaskTemplates: Boolean?
        ): Int {
            // Example: tasks mode with canLoadTaskTemplates false gives USER_SETTINGS,
            // MANUAL_TASKS, FINISH, so MANUAL_TASKS yields 1. A step missing from the list, such
            // as CHECKLISTS here, yields -1 from indexOf.
            val steps = when (syncMode) {
                AppSettings.SyncMode.full -> getFullModeSteps(canLoadTaskTemplates)
                AppSettings.SyncMode.checklists -> getChecklistModeSteps()
                AppSettings.SyncMode.tasks -> getTasksManualModeSteps(canLoadTaskTemplates)
            }
            return steps.indexOf(step)
        }

        fun getCount(syncMode: AppSettings.SyncMode, canLoadTaskTemplates: Boolean?): Int {
            val steps = when (syncMode) {
                AppSettings.SyncMode.full -> getFullModeSteps(canLoadTaskTemplates)
                AppSettings.SyncMode.checklists -> getChecklistModeSteps()
                AppSettings.SyncMode.tasks -> getTasksManualModeSteps(canLoadTaskTemplates)
            }
            // Size minus one is the index of the last entry, which is FINISH in every list.
            // Example: full mode with templates has 6 steps, giving 5, the same value getOrdinal
            // returns for FINISH.
            return steps.size - 1
        }

        /**
         * Uses declaration order, so the result differs from getOrdinal's per-mode index whenever
         * a mode skips steps. A value outside 0..5 gives null.
         */
        fun from(ordinal: Int): SyncStep? = entries.find { it.ordinal == ordinal }

        private fun getFullModeSteps(canLoadTaskTemplates: Boolean?) =
            if (canLoadTaskTemplates == true) {
                listOf(
                    USER_SETTINGS,
                    CHECKLISTS,
                    MANUAL_TASKS,
                    TEMPLATES_FORM,
                    TASK_TEMPLATES,
                    FINISH
                )
            } else {
                listOf(
                    USER_SETTINGS,
                    CHECKLISTS,
                    MANUAL_TASKS,
                    FINISH
                )
            }

        private fun getChecklistModeSteps(): List<SyncStep> {
            return listOf(
                USER_SETTINGS,
                CHECKLISTS,
                FINISH
            )
        }

        private fun getTasksManualModeSteps(canLoadTaskTemplates: Boolean?) =
            if (canLoadTaskTemplates == true) {
                listOf(
                    USER_SETTINGS,
                    MANUAL_TASKS,
                    TEMPLATES_FORM,
                    TASK_TEMPLATES,
                    FINISH
                )
            } else {
                listOf(
                    USER_SETTINGS,
                    MANUAL_TASKS,
                    FINISH
                )
            }
    }
}
