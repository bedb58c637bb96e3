package ru.privitro.wrs.acceptanceacts.data.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.privitro.wrs.acceptanceacts.domain.models.ActsFilter
import ru.privitro.wrs.acceptanceacts.domain.modules.FiltersModule

/**
 * Реализация фильтров в оперативной памяти
 */
class RAMFiltersModule : FiltersModule {

    // подготавливаем live-дату с фильтром в ОЗУ
    private val currentMutableFilter = MutableLiveData<ActsFilter?>(null)

    // создаем read-only live-дату, чтобы исключить записи в поток извне
    override val currentFilter: LiveData<ActsFilter?> = currentMutableFilter

    // последний заданный фильтр, включая еще не доставленный через postValue
    @Volatile
    private var latestFilter: ActsFilter? = null

    /**
     * postValue is asynchronous and works from any thread, so currentFilter.value may still
     * hold the old filter right after this call.
     */
    override fun setFilter(filter: ActsFilter?) {
        latestFilter = filter
        currentMutableFilter.postValue(filter)
    }

    /**
     * Re-posts the current value unchanged so observers fire again and reapply the same filter.
     */
    override fun refreshFilters() = currentMutableFilter.postValue(latestFilter)
}
