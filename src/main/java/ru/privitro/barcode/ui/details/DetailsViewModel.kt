/*
 * Fetches one group with the given selected attribute values from the repository on the io context
 * and posts it to observers; if the lookup throws, it emits a sync request instead of data.
 */
package ru.privitro.barcode.ui.details

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import ru.privitro.barcode.common.CoroutineContextProvider
import ru.privitro.barcode.models.view.AttributeWithValueSimple
import ru.privitro.barcode.models.view.GroupWithSelectedAttributes
import ru.privitro.barcode.repo.GroupsRepo
import ru.privitro.barcode.ui.base.ScopedViewModel

class DetailsViewModel(
    private val groupsRepo: GroupsRepo,
    contextProvider: CoroutineContextProvider
) : ScopedViewModel(contextProvider) {

    val groupData = MutableLiveData<GroupWithSelectedAttributes>()
    /**
     * Carries no payload; a posted Unit only tells observers that the group could not be loaded.
     */
    val needSyncEvent = MutableLiveData<Unit>()

    fun getGroupData(groupId: Long, attrsWithSelectedParams: List<AttributeWithValueSimple>) {
        launch(contextProvider.io) {
            runCatching {
                groupsRepo.getGroupWithSelectedAttrs(
                    groupId, attrsWithSelectedParams
                )
            }.onSuccess { group -> groupData.postValue(group) }.onFailure {
                it.printStackTrace()
                needSyncEvent.postValue(Unit)
            }
        }
    }
}
