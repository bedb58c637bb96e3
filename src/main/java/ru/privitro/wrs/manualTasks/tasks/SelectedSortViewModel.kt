/*
 * Loads the sort options for one role tab in the background and publishes them as LiveData, and
 * stores the user's chosen sort for that same tab. The tab id passed to the constructor keys both
 * the load and the save. Work runs on the injected dispatcher, which defaults to
 * Dispatchers.Default.
 */
package ru.privitro.wrs.manualTasks.tasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.data.dao.FilterTaskDao
import ru.privitro.wrs.manualTasks.domain.usecases.CreateFilterSortUseCase
import ru.privitro.wrs.manualTasks.tasks.adapters.models.FilterSort

class SelectedSortViewModel(
    private val usersRoleTabs: Long,
    private val createFilterSortUseCase: CreateFilterSortUseCase,
    private val filterDao: FilterTaskDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) :
    ViewModel() {

    /**
     * The mutable list is kept private and exposed read-only through listSort, so only this class
     * can publish new options.
     */
    private val _listSort = MutableLiveData<List<FilterSort>>()
    val listSort: LiveData<List<FilterSort>> = _listSort

    init {
        // Loading starts as soon as the model is created, and the coroutine is cancelled when
        // viewModelScope is cleared. postValue is used because this runs off the main thread.
        viewModelScope.launch(dispatcher) {
            _listSort.postValue(createFilterSortUseCase.execute(usersRoleTabs))
        }
    }

    fun setSortId(id: Int) {
        // Saving runs in the background and returns nothing, so the caller gets no confirmation or
        // error.
        viewModelScope.launch(dispatcher) {
            filterDao.saveSortId(id, usersRoleTabs)
        }
    }
}
