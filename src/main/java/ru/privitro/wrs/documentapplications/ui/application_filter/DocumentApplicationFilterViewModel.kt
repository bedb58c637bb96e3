/*
 * Keeps the editable state of a document-application filter screen in separate LiveData fields,
 * seeded from the interactor's active filter at creation. Date clicks ask the view to open a
 * picker through viewState, and the picked date comes back through setDate. applyFilter hands the
 * current values to the interactor and posts Finish, while resetFilter reloads defaults from the
 * interactor's flow.
 */
package ru.privitro.wrs.documentapplications.ui.application_filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

import ru.privitro.wrs.documentapplications.domain.interactors.FilterInteractor
import ru.privitro.wrs.documentapplications.domain.models.DatePeriod
import ru.privitro.wrs.documentapplications.domain.models.FilterApplicationStatus
import ru.privitro.wrs.documentapplications.domain.models.FilterDocumentType
import ru.privitro.wrs.documentapplications.domain.models.filter.DocumentApplicationFilter
import ru.privitro.wrs.documentapplications.ui.common.ApplicationFilterViewState
import ru.privitro.wrs.documentapplications.ui.common.base.BaseViewModel

class DocumentApplicationFilterViewModel (private val interactor: FilterInteractor)
    : BaseViewModel<ApplicationFilterViewState>() {

    override val viewState: MutableLiveData<ApplicationFilterViewState> = MutableLiveData()

    private val _receiver = MutableLiveData<String>()
    val receiver: LiveData<String> = _receiver

    private val _datePeriod = MutableLiveData<DatePeriod>()
    val datePeriod: LiveData<DatePeriod> = _datePeriod

    private val _statuses = MutableLiveData<List<FilterApplicationStatus>>()
    val statuses: LiveData<List<FilterApplicationStatus>> = _statuses

    private val _docTypes = MutableLiveData<List<FilterDocumentType>>()
    val docTypes: LiveData<List<FilterDocumentType>> = _docTypes

    init {
        // With no active filter the fields stay empty, and the later datePeriod.value!! reads
        // throw, so a period must be set before date or apply actions.
        interactor.activeFilter.value?.let { setFilter(it) }
    }

    private fun setFilter(filter: DocumentApplicationFilter) {
        setReceiver(filter.receiver)
        setPeriod(filter.period)
        setStatuses(filter.statuses)
        setDocumentTypes(filter.docTypes)
    }

    fun setReceiver(value: String?) {
        // Equal values are skipped so observers are not notified again with the same receiver.
        if (receiver.value != value) {
            _receiver.value = value
        }
    }

    private fun setPeriod(value: DatePeriod) {
        _datePeriod.value = value
    }

    private fun setStatuses(value: List<FilterApplicationStatus>) {
        _statuses.value = value
    }

    private fun setDocumentTypes(value: List<FilterDocumentType>) {
        _docTypes.value = value
    }

    fun onDateSelectClicked(isDateFrom: Boolean) {
        val period = datePeriod.value!!
        val date = if (isDateFrom) period.from else period.to
        viewState.postValue(ApplicationFilterViewState.ShowDatePickerDialog(date, isDateFrom))
    }

    fun setDate(date: Date?, isDateFrom: Boolean) {
        val datePeriod = datePeriod.value!!
        if (isDateFrom) {
            // postValue applies on a later main-thread pass, so reading datePeriod.value right
            // after this still returns the old period.
            _datePeriod.postValue(datePeriod.copy(from = date))
        } else {
            _datePeriod.postValue(datePeriod.copy(to = date))
        }
    }

    fun changeDocTypeFilter(docType: FilterDocumentType) {
        // The item is changed in place and the list is not reassigned, so docTypes observers get
        // no notification, but applyFilter still passes these toggled objects.
        docType.isSelected = !docType.isSelected
    }

    fun changeStatusFilter(status: FilterApplicationStatus) {
        status.isSelected = !status.isSelected
    }

    fun applyFilter() {
        interactor.applyFilter(
            receiver.value, datePeriod.value!!,
            statuses.value ?: emptyList(), docTypes.value ?: emptyList()
        )
        viewState.postValue(ApplicationFilterViewState.Finish)
    }

    fun resetFilter() {
        viewModelScope.launch(Dispatchers.IO) {
            // setFilter uses setValue, so each emission is applied on Main; collectLatest cancels
            // that work if a newer filter arrives first.
            interactor.getDefaultFilter().collectLatest { filter ->
                withContext(Dispatchers.Main) { setFilter(filter) }
            }
        }
    }

    companion object {
        private val TAG = DocumentApplicationFilterViewModel::class.java.simpleName
    }
}
