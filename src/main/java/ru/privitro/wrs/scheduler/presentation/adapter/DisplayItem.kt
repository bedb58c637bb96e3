/*
 * Row models for DayEventsAdapter: a shop header or one day event.
 */
package ru.privitro.wrs.scheduler.presentation.adapter

import ru.privitro.wrs.scheduler.domain.model.DayEvent

sealed class DisplayItem {
    class DayEventItem(val event: DayEvent) : DisplayItem()

    class Header(val shopName: String?) : DisplayItem()
}
