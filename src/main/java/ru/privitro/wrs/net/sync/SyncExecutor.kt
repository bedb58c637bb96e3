/*
 * Lists the sync steps a decision maker can request for one checklist, most taking the whole
 * SyncTransition. Steps that reach the server declare NetError. The resolver-id, sync-status and
 * local-removal steps declare none.
 */
package ru.privitro.wrs.net.sync

import ru.privitro.wrs.net.NetError
import ru.privitro.wrs.net.SyncTransition

interface SyncExecutor {
    fun transitionUpdateResolverId(transition: SyncTransition)
    @Throws(NetError::class)
    fun transitionGetCompleteFromServer(transition: SyncTransition)
    @Throws(NetError::class)
    fun transitionUpdateChecklist(transition: SyncTransition)
    @Throws(NetError::class)
    fun transitionChangeStatus(transition: SyncTransition)
    @Throws(NetError::class)
    fun transitionSendReceiveComments(transition: SyncTransition)
    @Throws(NetError::class)
    fun transitionSendPhotos(transition: SyncTransition)
    @Throws(NetError::class)
    fun transitionSendAnswersAndComments(transition: SyncTransition)
    /**
     * Takes a bare Long id instead of a transition. The decision maker passes
     * SyncTransition.serverId.
     */
    fun transitionUpdateSyncStatus(checklistId: Long)
    @Throws(NetError::class)
    fun transitionRegetFromServer(transition: SyncTransition)
    fun transitionRemoveLocal(transition: SyncTransition)
    fun transitionRemoveLocalAndCleanBinaries(transition: SyncTransition)
}
