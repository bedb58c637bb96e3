/*
 * Holds one immutable snapshot of task filter choices: urgency and overdue, deadline and creation
 * day buckets with optional from/to times, completion state, task types, people, grouping and
 * ownership.
 */
package ru.privitro.wrs.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Nullable Booleans may also be null besides true or false; isNotFranchise defaults to true when
 * omitted.
 */
@StabilityInferred(parameters = 0)
data class OnlineFilterFragmentScreenState(
    val urgency: Boolean,
    val overdue: Boolean?,
    val deadlineToday: Boolean,
    val deadlineTomorrow: Boolean,
    val deadlineOther: Boolean,
    val deadlineTimeFrom: String?,
    val deadlineTimeTo: String?,
    val createToday: Boolean,
    val createYesterday: Boolean,
    val createOther: Boolean,
    val createTimeFrom: String?,
    val createTimeTo: String?,
    val taskCompleted: Boolean?,
    val taskNotCompleted: Boolean?,
    val typeTask: List<String>,
    val executor: String?,
    val observer: String?,
    val grouped: Boolean,
    val author: String?,
    val isNotFranchise: Boolean = true,
    val myObject: Boolean
)
