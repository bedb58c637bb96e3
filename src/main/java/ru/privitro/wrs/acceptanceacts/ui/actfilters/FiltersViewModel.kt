/*
 * Keeps a draft acts filter that the filter screen edits one field at a time, and passes it to
 * FiltersInteract only when commitFilters is called. The draft starts as a copy of the
 * interactor's current filter, and each setter builds a new ActsFilter that keeps the other
 * fields. The date setters reject a range whose start falls after its end by posting an error
 * event and leaving the draft unchanged.
 */
package ru.privitro.wrs.acceptanceacts.ui.actfilters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Date
import org.koin.core.component.inject
import ru.privitro.wrs.acceptanceacts.common.livedata.SingleLiveEvent
import ru.privitro.wrs.acceptanceacts.domain.interactors.FiltersInteract
import ru.privitro.wrs.acceptanceacts.domain.models.ActStatus
import ru.privitro.wrs.acceptanceacts.domain.models.ActsFilter
import ru.privitro.wrs.acceptanceacts.domain.models.DatePeriod
import ru.privitro.wrs.acceptanceacts.ui.BaseViewModel

class FiltersViewModel : BaseViewModel() {
    private val filtersInteract: FiltersInteract by inject()
    /**
     * Read once at construction; later changes to filtersInteract.actsFilter do not reach the
     * draft.
     */
    private val temporaryFilterMutableLiveData: MutableLiveData<ActsFilter?> =
        MutableLiveData(filtersInteract.actsFilter.value)
    private val fromDateErrorLiveEvent = SingleLiveEvent<Unit>()
    private val toDateErrorLiveEvent = SingleLiveEvent<Unit>()

    val temporaryFilterLiveData: LiveData<ActsFilter?> = temporaryFilterMutableLiveData
    val fromDateErrorLiveData: LiveData<Unit> = fromDateErrorLiveEvent
    val toDateErrorLiveData: LiveData<Unit> = toDateErrorLiveEvent

    fun setStatuses(statuses: Set<ActStatus>?) {
        // An empty set becomes null, meaning no status criterion.
        val filtered = statuses?.takeUnless { it.isEmpty() }
        // With no draft and nothing to set, no filter with every field null is created; the draft
        // stays null.
        if (temporaryFilterMutableLiveData.value == null && filtered == null) return
        val filter = temporaryFilterMutableLiveData.value?.let { ActsFilter(filtered, it.sap, it.period) }
            ?: ActsFilter(filtered, null, null)
        temporaryFilterMutableLiveData.postValue(filter)
    }

    fun setSap(sap: String?) {
        // A null or blank sap clears the sap criterion.
        val filtered = sap.takeUnless { it.isNullOrBlank() }
        if (temporaryFilterMutableLiveData.value == null && filtered == null) return
        val filter = temporaryFilterMutableLiveData.value?.let { ActsFilter(it.statuses, filtered, it.period) }
            ?: ActsFilter(null, filtered, null)
        temporaryFilterMutableLiveData.postValue(filter)
    }

    fun setDateFrom(date: Date?) {
        if (temporaryFilterMutableLiveData.value == null && date == null) return
        // Example: if the draft's period ends on day 10 and date is day 12, the from-date error is
        // posted and the period is not changed.
        val to = temporaryFilterMutableLiveData.value?.period?.to
        if (to != null && date != null && to.before(date)) {
            fromDateErrorLiveEvent.postValue(Unit)
            return
        }
        // A null date still produces a DatePeriod, possibly with both ends null, which
        // commitFilters treats as having no period.
        val filter = temporaryFilterMutableLiveData.value?.let {
            ActsFilter(it.statuses, it.sap, DatePeriod(date, it.period?.to))
        } ?: ActsFilter(null, null, DatePeriod(date, null))
        temporaryFilterMutableLiveData.postValue(filter)
    }

    fun setDateTo(date: Date?) {
        if (temporaryFilterMutableLiveData.value == null && date == null) return
        val from = temporaryFilterMutableLiveData.value?.period?.from
        // Mirror of setDateFrom: a new end that falls before the existing start posts the to-date
        // error instead.
        if (from != null && date != null && from.after(date)) {
            toDateErrorLiveEvent.postValue(Unit)
            return
        }
        val filter = temporaryFilterMutableLiveData.value?.let {
            ActsFilter(it.statuses, it.sap, DatePeriod(it.period?.from, date))
        } ?: ActsFilter(null, null, DatePeriod(null, date))
        temporaryFilterMutableLiveData.postValue(filter)
    }

    /**
     * With no draft, setActsFilter receives null. The period test also covers a DatePeriod whose
     * ends the date setters have both cleared.
     */
    fun commitFilters() {
        // A filter without any criteria is stored as no filter
        filtersInteract.setActsFilter(
            temporaryFilterMutableLiveData.value?.takeUnless { filter ->
                filter.statuses == null && filter.sap == null && (filter.period == null || (filter.period.from == null && filter.period.to == null))
            }
        )
    }
}
