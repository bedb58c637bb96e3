/*
 * Carries out sync steps for a checklist by delegating to SyncInteractor, and for the resolver id
 * and a local existence check, straight to DbsHolder.checklistsDao. Steps that read
 * transition.checklistDetails skip that work when it is null. Full updates delete the local
 * checklist by localId before loading it anew. Photo uploads key on serverId and report HTTP
 * failures through the showError callback. The Context is handed to interactor calls that need it
 * and to PhotoUtil for the checklist directory.
 */
package ru.privitro.wrs.net.sync

import android.content.Context
import ru.privitro.wrs.business.sync.SyncInteractor
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.data.DbsHolder
import ru.privitro.wrs.net.NetError
import ru.privitro.wrs.net.SyncTransition
import ru.privitro.wrs.util.PhotoUtil

/**
 * Выполняет задачи синхронизации
 */
class SyncExecutorImpl(
    private val context: Context,
    private val showError: (NetError) -> Unit,
    private val syncInteractor: SyncInteractor
) : SyncExecutor {

    override fun transitionUpdateResolverId(transition: SyncTransition) {
        // Writes checklistDetails.resolverId onto the local row found by localId. A null details
        // object passes null through.
        DbsHolder.checklistsDao.setChecklistResolverId(
            transition.localId,
            transition.checklistDetails?.resolverId
        )
    }

    /**
     * Чеклист, которого нет на клиенте целиком, чистая скачка
     */
    @Throws(NetError::class)
    override fun transitionGetCompleteFromServer(transition: SyncTransition) {
        // Directory problems are only logged. Both a failed check and an exception fall through,
        // so the download below still runs.
        try {
            val cDir = PhotoUtil.mkdirChecklistDir(context, transition.serverId)
            if (!cDir.exists() || !cDir.isDirectory || !cDir.canRead() || !cDir.canWrite()) {
                LoggingManager.log("can not create dir for checklist ${transition.serverId}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LoggingManager.log("can not create dir for checklist ${transition.serverId}")
        }

        // The download uses the details already in the transition plus their templateId, stamped
        // with the server mod time.
        transition.checklistDetails?.let {
            syncInteractor.updateChecklist(
                checklist = it,
                template = it.templateId,
                timeModified = transition.serverModTime
            )
        }
    }

    /**
     * Подгружаем чеклист с сервера целиком
     */
    @Throws(NetError::class)
    private fun updateChecklistFromServer(transition: SyncTransition) {
        // Fetches by server id through the interactor. checklistDetails supplies only templateId,
        // so a null value skips the fetch.
        transition.checklistDetails?.let {
            syncInteractor.updateChecklistFromServer(
                guid = transition.serverId,
                template = it.templateId,
                timeModified = transition.serverModTime
            )
        }
    }

    /**
     * Локальный чеклист удаляем, с сервера грузим заново
     * @param transition переход, по которому выполняется задача
     */
    @Throws(NetError::class)
    override fun transitionUpdateChecklist(transition: SyncTransition) {
        // The delete sits inside let, so with null details the local copy is kept rather than
        // deleted with nothing to replace it.
        transition.checklistDetails?.let {
            syncInteractor.deleteChecklist(transition.localId)
            syncInteractor.updateChecklist(
                checklist = it,
                template = it.templateId,
                timeModified = transition.serverModTime
            )
        }
    }

    /**
     * Изменяем статус чеклиста, в зависимости от того какой выставлен локально
     */
    @Throws(NetError::class)
    override fun transitionChangeStatus(transition: SyncTransition) {
        // Both details and localState must be non-null. The status sent is whatever t.localState
        // holds at call time, which the decision maker sets temporarily in its PLANNING branch.
        transition.checklistDetails?.let { chl ->
            transition.localState?.let { ls ->
                syncInteractor.changeChecklistStatus(
                    checklist = chl,
                    newStatus = ls,
                    context = context
                )
            }
        }
    }

    /**
     * Отправляем фотографии и ответы на сервер
     */
    @Throws(NetError::class)
    override fun transitionSendAnswersAndComments(transition: SyncTransition) {
        // 1. фотографии
        syncInteractor.sendPhotos(
            checklistGuid = transition.serverId,
            checklistId = null,
            context = context,
            onHttpAnswerError = showError,
        )
        // 2. ответы
        transition.checklistDetails?.let {
            // isStore = false sends the full answers, not just comments.
            syncInteractor.sendAnswers(checklist = it, isStore = false, context = context)
        }
    }

    /**
     * Грузим комменты c сервера, а отправляем ответы
     */
    @Throws(NetError::class)
    override fun transitionSendReceiveComments(transition: SyncTransition) {
        // Throws AssertionError rather than NetError when no local row matches the server id, so
        // this step requires the checklist to exist locally.
        DbsHolder.checklistsDao.getChecklist(transition.serverId)
            ?: run { throw java.lang.AssertionError("checklist with server id ${transition.serverId} does not exist locally") }

        transition.checklistDetails?.let {
            val chResult = syncInteractor.sendAnswers(
                checklist = it,
                isStore = true, //одновременно отправляем отчет и получаем комментарии
                context = context
            )
            // The result returned by the isStore send is written back locally.
            syncInteractor.updateChecklist(chResult)
        }
    }

    /**
     * Отправляем фотографии
     */
    @Throws(NetError::class)
    override fun transitionSendPhotos(transition: SyncTransition) {
        // Same upload as the first step of transitionSendAnswersAndComments, with no answers sent.
        syncInteractor.sendPhotos(
            transition.serverId,
            checklistId = null,
            context = context,
            onHttpAnswerError = showError,
        )
    }

    @Throws(NetError::class)
    override fun transitionRegetFromServer(transition: SyncTransition) {
        // The local row is deleted first and then fetched by server id. With null details the
        // deletion still happens and nothing is fetched.
        transitionRemoveLocal(transition)
        updateChecklistFromServer(transition)
    }

    override fun transitionRemoveLocal(transition: SyncTransition) {
        syncInteractor.deleteChecklist(transition.localId)
    }

    override fun transitionUpdateSyncStatus(checklistId: Long) {
        syncInteractor.updateChecklistSyncStatus(checklistId)
    }

    override fun transitionRemoveLocalAndCleanBinaries(transition: SyncTransition) {
        // Cleanup passes serverId as checklistRowId and localId as checklistId, then
        // transitionRemoveLocal deletes by localId.
        syncInteractor.transitionRemoveLocalAndCleanBinaries(
            checklistRowId = transition.serverId,
            checklistId = transition.localId,
            context = context
        )
        transitionRemoveLocal(transition)
    }

}
