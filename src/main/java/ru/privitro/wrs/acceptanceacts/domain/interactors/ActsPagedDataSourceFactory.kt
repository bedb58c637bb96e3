/*
 * Creates a fresh ActsPagedDataSource each time the Paging library asks, all sharing one scope,
 * filter and interactor, and publishes the newest instance so observers can follow its loading
 * state.
 */
package ru.privitro.wrs.acceptanceacts.domain.interactors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import kotlinx.coroutines.CoroutineScope
import ru.privitro.wrs.acceptanceacts.domain.models.ActsFilter
import ru.privitro.wrs.acceptanceacts.domain.models.ListAct

class ActsPagedDataSourceFactory (
        private val coroutineScope: CoroutineScope,
        private val filters: ActsFilter?,
        private val actsInteract : ActsInteract
): DataSource.Factory<Int, ListAct>() {

    private val source = MutableLiveData<ActsPagedDataSource>()
    val sourceLiveData: LiveData<ActsPagedDataSource> = source

    override fun create(): DataSource<Int, ListAct> {
        val actsPagedDataSource =  ActsPagedDataSource(
            coroutineScope = coroutineScope,
            filter = filters,
            actsInteract = actsInteract
        )
        // postValue lets create run off the main thread; observers receive the new source
        // asynchronously.
        source.postValue(actsPagedDataSource)
        return actsPagedDataSource
    }
}
