package ru.privitro.wrs.acceptanceacts.domain.modules

import androidx.lifecycle.LiveData
import ru.privitro.wrs.acceptanceacts.domain.models.ActsFilter

interface FiltersModule {
    val currentFilter : LiveData<ActsFilter>
    /**
     * Accepts a null filter, while currentFilter is typed as non-null ActsFilter.
     */
    fun setFilter(filter: ActsFilter?)
    fun refreshFilters()
}
