/*
 * Exposes the selected ActsFilter as LiveData; setFilter accepts null, matching getActs' optional
 * filter.
 */
package ru.privitro.wrs.acceptanceacts.domain.modules

import androidx.lifecycle.LiveData
import ru.privitro.wrs.acceptanceacts.domain.models.ActsFilter

interface FiltersModule {
    val currentFilter : LiveData<ActsFilter?>
    fun setFilter(filter: ActsFilter?)
    fun refreshFilters()
}
