/*
 * Reads and writes the current acts filter by delegating to a FiltersModule injected lazily
 * through Koin; actsFilter returns the module's LiveData on each access, and setActsFilter
 * forwards the value, null included.
 */
package ru.privitro.wrs.acceptanceacts.domain.interactors

import androidx.lifecycle.LiveData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.privitro.wrs.acceptanceacts.domain.models.ActsFilter
import ru.privitro.wrs.acceptanceacts.domain.modules.FiltersModule

class FiltersInteract : KoinComponent {

    private val filtersModule: FiltersModule by inject()

    val actsFilter: LiveData<ActsFilter?>
        get() = filtersModule.currentFilter

    fun setActsFilter(filter: ActsFilter? ) {
        filtersModule.setFilter(filter)
    }

}
