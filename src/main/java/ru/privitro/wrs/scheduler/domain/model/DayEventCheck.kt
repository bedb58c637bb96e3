/*
 * Checklist kind of DayEvent: a data class holding the shared fields. Its bullet and type label
 * resources are fixed.
 */
package ru.privitro.wrs.scheduler.domain.model

import ru.fixprice.fpa.android.R

data class DayEventCheck (
    override val id: Long,
    override val name: String,
    override val shopId: Long,
    override val shopName: String,
    override val taskType: String,
    override val date: Long
) : DayEvent {

    /**
     * Constant getters, so every check shows the same accent bullet and checklist label whatever
     * its field values.
     */
    override val bulletResId: Int
        get() = R.drawable.fpa_bullet_accent_color

    override val typeNameResId: Int
        get() = R.string.fpa_scheduler_fab_dialog_checklist
}
