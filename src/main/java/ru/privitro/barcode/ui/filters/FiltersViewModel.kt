/*
 * Holds the editable state of the label filter screen and writes the finished filter back to the
 * labels repository. On creation it seeds itself from the repository's current filters, or an
 * empty LabelFilters, loads groups with their attributes on the IO context, and works out a
 * default period. The view observes LiveData for the filters, groups, selected group and period,
 * plus one-shot events for date errors and for opening the date pickers. Period and group changes
 * stay here until setCurrentFilters merges them with the texts and categories it is given;
 * removeFilters clears the repository's filters instead.
 */
package ru.privitro.barcode.ui.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import ru.privitro.barcode.common.CoroutineContextProvider
import ru.privitro.barcode.common.SingleLiveEvent
import ru.privitro.barcode.models.remote.requests.AttributeWithValuesRequest
import ru.privitro.barcode.models.remote.requests.LabelFilters
import ru.privitro.barcode.models.view.GroupWithAttributes
import ru.privitro.barcode.repo.GroupsRepo
import ru.privitro.barcode.repo.LabelsRepo
import ru.privitro.barcode.ui.base.ScopedViewModel

class FiltersViewModel(
    contextProvider: CoroutineContextProvider,
    private val labelsRepo: LabelsRepo,
    private val groupsRepo: GroupsRepo
) : ScopedViewModel(contextProvider) {
    /**
     * Read once at construction; later edits live in the LiveData fields below, not in this value.
     */
    private val filters = labelsRepo.currentFilters ?: LabelFilters()
    private val currentFilters = MutableLiveData<LabelFilters>()
    private val currentGroup = MutableLiveData<Long?>()
    private val currentGroups = MutableLiveData<List<GroupWithAttributes>>()
    private val currentPeriod = MutableLiveData<Pair<Date, Date>>()
    private val dateError = SingleLiveEvent<Unit>()
    private val startDateDialog = SingleLiveEvent<Date>()
    private val endDateDialog = SingleLiveEvent<Date>()
    val currentFiltersLiveData: LiveData<LabelFilters> = currentFilters
    val currentGroupsLiveData: LiveData<List<GroupWithAttributes>> = currentGroups
    val currentGroupLiveData: LiveData<Long?> = currentGroup
    val currentPeriodLiveData: LiveData<Pair<Date, Date>> = currentPeriod
    val dateErrorLiveData: LiveData<Unit> = dateError
    val startDateDialogLiveData: LiveData<Date> = startDateDialog
    val endDateDialogLiveData: LiveData<Date> = endDateDialog

    init {
        currentFilters.postValue(filters)
        launch(contextProvider.io) {
            // If loading fails, nothing is posted, so currentGroups and currentGroup keep no
            // value.
            runCatching { groupsRepo.getGroupsWithAttributes() }
                .onSuccess {
                    currentGroups.postValue(it)
                    // The saved group id is posted only after a successful load, right after the
                    // list it belongs to.
                    currentGroup.postValue(filters.groupId)
                }
        }
        // The default period is today, from 00:00:00.000 to 23:59:59.999.
        val startDate = filters.startDate ?: Calendar.getInstance()
            .apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.time
        val endDate = filters.endDate ?: Calendar.getInstance()
            .apply {
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 999)
            }.time
        // Posted rather than set, so currentPeriod.value can still be null for a moment; the
        // methods below fall back to other dates in that case.
        currentPeriod.postValue(startDate to endDate)
    }

    /**
     * The constructor receives barcode, localCode, name in that order, which differs from this
     * method's parameter order.
     */
    fun setCurrentFilters(barcode: String?, name: String?, localCode: String?, categories: List<AttributeWithValuesRequest>?) {
        // Falls back to today's bounds if the period has not been delivered yet.
        val startDate = currentPeriod.value?.first ?: Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
        val endDate = currentPeriod.value?.second ?: Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.time
        // A null group means no group filter.
        val group = currentGroup.value
        labelsRepo.currentFilters =
            LabelFilters(
                barcode,
                localCode,
                name,
                startDate,
                endDate,
                group,
                categories
            )
    }

    /**
     * With null stored, the next FiltersViewModel starts from an empty LabelFilters.
     */
    fun removeFilters() {
        labelsRepo.currentFilters = null
    }

    /**
     * Compares the picked time with the current end before truncating it. Example: end 10 Mar
     * 23:59:59.999 and picked 11 Mar 08:00 posts dateError and leaves the period unchanged; picked
     * 10 Mar 14:30 becomes 10 Mar 00:00:00.000.
     */
    fun setPeriodStartDate(startDate: Date) {
        val endDate = currentPeriod.value?.second ?: Date()
        if (startDate.time > endDate.time) {
            dateError.postValue(Unit)
            return
        }
        val newStartDate = Calendar.getInstance().apply {
            time = startDate
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
        val currentEndDate = currentPeriod.value?.second ?: Date()
        currentPeriod.postValue(newStartDate to currentEndDate)
    }

    /**
     * Example: start 10 Mar 00:00 and picked 9 Mar 12:00 posts dateError; picked 10 Mar 09:00 is
     * stored as 10 Mar 23:59:59.999.
     */
    fun setPeriodEndDate(endDate: Date) {
        val startDate = currentPeriod.value?.first ?: Date()
        if (endDate.time < startDate.time) {
            dateError.postValue(Unit)
            return
        }
        val currentStartDate = currentPeriod.value?.first ?: Date()
        val newEndDate = Calendar.getInstance().apply {
            time = endDate
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.time
        currentPeriod.postValue(currentStartDate to newEndDate)
    }

    /**
     * Emits the date the start picker should open on, or the current time if no period is known.
     */
    fun onStartDateChoose() {
        val startDate = currentPeriod.value?.first ?: Date()
        startDateDialog.postValue(startDate)
    }

    fun onEndDateChoose() {
        val endDate = currentPeriod.value?.second ?: Date()
        endDateDialog.postValue(endDate)
    }

    /**
     * Only updates the screen state; the repository sees the group on the next setCurrentFilters.
     */
    fun setCurrentGroup(id: Long?) {
        currentGroup.postValue(id)
    }
}
