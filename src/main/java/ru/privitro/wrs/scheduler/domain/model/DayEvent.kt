/*
 * Common contract for scheduler day entries. It exposes identity, shop, date, a raw task type
 * string and Android drawable and string resource ids used for display.
 */
package ru.privitro.wrs.scheduler.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.privitro.wrs.manualTasks.TaskTypeE

interface DayEvent {

    val id: Long

    val name: String

    val shopId: Long

    val shopName: String

    val taskType: String

    @get:DrawableRes
    val bulletResId: Int

    @get:StringRes
    val typeNameResId: Int

    val date: Long

    /**
     * True only when TaskTypeE parses taskType as ROUTED.
     */
    val isRouted: Boolean
        get() = TaskTypeE.fromString(taskType) == TaskTypeE.ROUTED
}
