/*
 * Builds a TemplateInstanceFormQueue from the cursor's current row, reading the _id, taskId and
 * state columns and turning the stored integer state into a FormState.
 */
package ru.privitro.wrs.data.forms

import android.database.Cursor

import ru.privitro.wrs.data.formCollectionData.FormState

class TemplateInstanceFormQueueMapper {
    companion object {
        /**
         * Lets Java callers invoke it as a static method on the class.
         */
        @JvmStatic
        fun getTemplateInstanceFormQueue(cursor: Cursor): TemplateInstanceFormQueue {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, so the
            // query must select all three.
            val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
            val taskId = cursor.getLong(cursor.getColumnIndexOrThrow("taskId"))
            val state = cursor.getInt(cursor.getColumnIndexOrThrow("state"))

            return TemplateInstanceFormQueue(
                id = id,
                taskId = taskId,
                state = FormState.fromState(state)
            )
        }
    }
}
