/*
 * Coordinates acceptance-act operations across network, database and filter modules, which Koin
 * injects lazily on first use. Most operations return a cold Flow that emits Loading, then Loaded
 * with the result or Exception with the caught error, so callers see progress and failure as
 * values. The paged list is built from a data source factory that receives this interactor, and
 * exposes its loading state and a refresh action.
 */
package ru.privitro.wrs.acceptanceacts.domain.interactors

import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import androidx.paging.toLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.privitro.wrs.acceptanceacts.domain.common.LoadingState
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ParsingException
import ru.privitro.wrs.acceptanceacts.domain.models.ActFullInfo
import ru.privitro.wrs.acceptanceacts.domain.models.ActPreviewInfo
import ru.privitro.wrs.acceptanceacts.domain.models.ActTemplate
import ru.privitro.wrs.acceptanceacts.domain.models.ActsFilter
import ru.privitro.wrs.acceptanceacts.domain.models.ActsPage
import ru.privitro.wrs.acceptanceacts.domain.models.ListAct
import ru.privitro.wrs.acceptanceacts.domain.modules.DatabaseModule
import ru.privitro.wrs.acceptanceacts.domain.modules.FiltersModule
import ru.privitro.wrs.acceptanceacts.domain.modules.NetworkModule
import ru.privitro.wrs.acceptanceacts.ui.RefreshableListing

class ActsInteract : KoinComponent {
    private val networkModule: NetworkModule by inject()
    private val dataBaseModule: DatabaseModule by inject()
    private val filtersModule: FiltersModule by inject()

    /**
     * Declared to throw ParsingException so Java callers see it; the call goes straight to the
     * network with no caching.
     */
    @Throws(ParsingException::class)
    suspend fun getActs(actsFilter: ActsFilter? = null, pageNumber: Int, pageSize: Int): ActsPage =
        networkModule.getActs(actsFilter, pageNumber, pageSize)

    fun getActs(
        coroutineScope: CoroutineScope,
        config: PagedList.Config, filter: ActsFilter?
    ): RefreshableListing<ListAct> {
        // The factory receives this interactor along with the scope and filter it builds data
        // sources from.
        val factory = ActsPagedDataSourceFactory(coroutineScope, filter, this)
        return RefreshableListing(
            pagedList = factory.toLiveData(config),
            loadingState = factory.sourceLiveData.switchMap { it.loadingStateLiveData },
            refresh = { factory.sourceLiveData.value?.invalidate() }
        )
    }

    fun createAct(shopId: String): Flow<LoadingState<ActTemplate>> = flow {
        emit(LoadingState.Loading())
        try {
            val actTemplate = networkModule.createAct(shopId.toString())

            // An act already stored locally is not overwritten and filters are not refreshed, but
            // it is still emitted as Loaded.
            if (!dataBaseModule.isActExists(actTemplate.uid)) {
                dataBaseModule.saveActTemplate(actTemplate)
                filtersModule.refreshFilters()
            }
            emit(LoadingState.Loaded(actTemplate))
        } catch (e: Throwable) {
            emit(LoadingState.Exception(e))
        }
    }

    fun downloadActIfNotExists(uid: String): Flow<LoadingState<Unit>> = flow {
        emit(LoadingState.Loading())
        try {
            // The network download happens only when no local copy exists.
            if (!dataBaseModule.isActExists(uid)) {
                dataBaseModule.saveActTemplate(networkModule.downloadAct(uid))
            }
            emit(LoadingState.Loaded(Unit))
        } catch (e: Throwable) {
            emit(LoadingState.Exception(e))
        }
    }

    /**
     * Each collection repeats the request, since the flow is cold.
     */
    fun getActFullInfo(uid: String): Flow<LoadingState<ActFullInfo>> = flow {
        emit(LoadingState.Loading())
        try {
            emit(LoadingState.Loaded(networkModule.getActFullInfo(uid)))
        } catch (e: Throwable) {
            emit(LoadingState.Exception(e))
        }
    }

    fun getActPreviewInfo(shopId: String): Flow<LoadingState<ActPreviewInfo>> = flow {
        emit(LoadingState.Loading())
        try {
            emit(LoadingState.Loaded(networkModule.getActPreviewInfo(shopId)))
        } catch (e: Throwable) {
            emit(LoadingState.Exception(e))
        }
    }
}
