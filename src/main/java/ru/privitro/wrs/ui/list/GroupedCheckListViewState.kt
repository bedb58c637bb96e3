/*
 * Holds the screen state for the grouped check list: its items, a count for each State, and the
 * banner loading result, which stays null until one is set.
 */
package ru.privitro.wrs.ui.list

import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.core.ui.BaseViewState
import ru.privitro.wrs.ui.list.domain.models.BannersContent

data class GroupedCheckListViewState(
    var groups: List<CheckListItem> = emptyList(),
    val counters: Map<State, Long> = emptyMap(),
    var bannersContent: Result<List<BannersContent>>? = null
) : BaseViewState
