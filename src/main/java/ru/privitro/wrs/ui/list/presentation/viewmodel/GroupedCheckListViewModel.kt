/*
 * Backs the grouped checklist list screen by putting a filtered group list into the UI state and
 * clearing the stored checklist selection on creation. collectCounters counts items per menu
 * category on the injected dispatcher and sends the map through a channel. groupsWithCounters then
 * pairs that map with the state's groups. A single delay timer drives banner switching through
 * isScrolling and isSwitchBanner, and resetBannerSwitcher must run before the next timer can
 * start. loadBanners moves bannersContent through Loading to Success or Error.
 */
package ru.privitro.wrs.ui.list.presentation.viewmodel

import android.app.Activity
import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.model.UserRole
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.data.ChecklistRepo
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.ui.BaseViewModel
import ru.privitro.wrs.ui.list.CheckListItem
import ru.privitro.wrs.ui.list.CheckListRootTreeCreator
import ru.privitro.wrs.ui.list.GroupedCheckListViewState
import ru.privitro.wrs.ui.list.domain.GetBannersContentUseCase
import ru.privitro.wrs.ui.list.presentation.events.UpdateTasksCountersEvent

class GroupedCheckListViewModel(
    activity: Activity,
    items: List<CheckListItem>?,
    private val appSettings: AppSettings,
    private val systemPropertyRepository: SystemPropertyRepository,
    private val getBannersContentUseCase: GetBannersContentUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseViewModel<GroupedCheckListViewState>(initialState = GroupedCheckListViewState()) {

    /**
     * An entry is kept if it has a menu, or a group with at least one item, so empty groups never
     * reach the state. When items is null, the list is built from resources instead.
     */
    private val groupsList: List<CheckListItem> = (items ?: createRootItemsList(activity.resources))
        .filter { (it.menu != null) || (it.group != null && it.group.items.isNotEmpty()) }

    private var bannerSwitcherJob: Job? = null
    /**
     * While true, startSwitchTimer does nothing, so at most one timer is armed until
     * resetBannerSwitcher clears it.
     */
    private var isScrolling: Boolean = false

    private val isSwitchBanner = MutableStateFlow(false)
    val switchBannerFlow: StateFlow<Boolean> = isSwitchBanner.asStateFlow()

    /**
     * Channel() is a rendezvous channel, so trySend hands an event over only if a collector is
     * waiting. With receiveAsFlow, each event goes to just one collector.
     */
    private val _updateTasksCounters = Channel<UpdateTasksCountersEvent>()
    val updateTasksCounters: Flow<UpdateTasksCountersEvent> = _updateTasksCounters.receiveAsFlow()

    /**
     * Groups from the state paired with the latest counters; empty counters until the first
     * UpdateTasksCountersEvent arrives.
     */
    val groupsWithCounters: Flow<Pair<List<CheckListItem>, Map<State, Long>>> = combine(
        uiState.map { it.groups },
        updateTasksCounters.map { it.counters }.onStart { emit(emptyMap()) }
    ) { groups, counters -> groups to counters }

    /**
     * distinctUntilChanged keeps banner observers from being re-notified when only other state
     * fields change.
     */
    val bannersContent = uiState.map { it.bannersContent }.distinctUntilChanged()

    init {
        setState { copy(groups = groupsList) }
        resetCurrentChecklist()
    }

    /**
     * Passing true skips the recount, and no event is sent.
     */
    fun collectCounters(updateNone: Boolean) {
        if (!updateNone) {
            viewModelScope.launch(dispatcher) {
                val categoriesCounters = groupsList
                    .filter { it.menu != null }
                    .mapNotNull { item ->
                        val state = item.menu?.category ?: return@mapNotNull null
                        // TASKS and CREATABLE_TASKS both count not-closed manual tasks, with the
                        // flag set to true and false respectively. Categories not listed below
                        // give null.
                        val count = when (state) {
                            State.TASKS ->
                                TaskDb.getInstance().getAllNotClosedManualTasksCount(true)

                            State.CREATABLE_TASKS ->
                                TaskDb.getInstance().getAllNotClosedManualTasksCount(false)

                            State.FINISHED, State.PLANNING, State.EDITING -> {
                                if (appSettings.isDirector && state != State.FINISHED && state != State.PLANNING && state != State.EDITING)
                                    ChecklistRepo.getChecklistsCountForToday(
                                        state.toString(),
                                        true
                                    )
                                else {
                                    // Inspectors get today's count for the state's name, while
                                    // other users get the count scoped to their resolver.
                                    if (UserRole.isInspector(appSettings))
                                        ChecklistRepo.getChecklistsCountForToday(
                                            state.toString(),
                                            true
                                        )
                                    else
                                        ChecklistRepo.getChecklistsCountForTodayForMyResolver(
                                            state.toString(),
                                            true
                                        )
                                }
                            }

                            else -> null
                        }
                        // Null counts are dropped, so the map holds only categories with a count.
                        // Each count is widened to Long.
                        count?.let { state to it.toLong() }
                    }.toMap()
                _updateTasksCounters.trySend(UpdateTasksCountersEvent(counters = categoriesCounters))
            }
        }
    }

    /**
     * Directors get a title built from their name and login. Literal "null" text is stripped and
     * runs of whitespace are collapsed. For example, name "A  null B" with login "x" gives "A B
     * x". An empty name gives just the login. A name already containing the login is returned as
     * is, which includes any name when login is null, since every string contains "".
     */
    fun getTitle(): String {
        // Показвать заголовок только для руководителей
        return if (!appSettings.isDirector) ""
        else {
            val login = appSettings.login ?: ""
            val name = appSettings.name?.replace("null", "")?.replace("\\s+".toRegex(), " ")?.trim()

            when {
                name.isNullOrEmpty() -> login
                name.contains(login) -> name
                else -> "$name $login"
            }
        }
    }

    fun startSwitchTimer(switchTime: Long) {
        if (!isScrolling) {
            bannerSwitcherJob = viewModelScope.launch {
                isScrolling = true
                // A switchTime of 0 falls back to 5000 ms. Any other value is used as given.
                val delayTime = if (switchTime == 0L) 5000L else switchTime
                delay(delayTime)
                // The flag stays true after the delay until resetBannerSwitcher sets it back.
                isSwitchBanner.value = true
            }
        }
    }

    /**
     * Cancels any pending timer and clears both flags so the next startSwitchTimer call can arm a
     * new one.
     */
    fun resetBannerSwitcher() {
        isScrolling = false
        bannerSwitcherJob?.cancel()
        isSwitchBanner.value = false
    }

    private fun resetCurrentChecklist() {
        // Clears the stored checklist and category to -1 and the group to an empty string.
        appSettings.checklist = -1
        appSettings.category = -1
        appSettings.group = ""
    }

    fun loadBanners() {
        // Inspectors never load banners, so their bannersContent keeps the initial state value.
        if (!UserRole.isInspector(appSettings)) {
            viewModelScope.launch {
                setState { copy(bannersContent = Result.Loading) }
                try {
                    val result = getBannersContentUseCase.execute()

                    if (result != null) {
                        setState { copy(bannersContent = Result.Success(result)) }
                    } else {
                        // A null result and a thrown exception both end as Error wrapping a fresh
                        // Exception. The cause is not passed on.
                        setState { copy(bannersContent = Result.Error(Exception())) }
                    }
                } catch (e: Exception) {
                    setState { copy(bannersContent = Result.Error(Exception())) }
                }
            }
        }
    }

    private fun createRootItemsList(resources: Resources): List<CheckListItem> = CheckListRootTreeCreator.createTree(
        resources,
        appSettings,
        systemPropertyRepository
    )
}
