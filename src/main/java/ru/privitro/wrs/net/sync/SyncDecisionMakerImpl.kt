/*
 * Decides which SyncExecutor steps to run for one checklist SyncTransition by comparing local and
 * server states, modification times and the needRefresh flag. Control runs once through
 * makeDecision: a network check, a resolver-id sync, then one branch of an if-else chain keyed
 * mainly on serverState, with nested choices on localState. The executor does all the work and
 * this class only orders the calls. The order matters because re-fetching deletes the local copy,
 * and some branches temporarily rewrite t.localState so the executor pushes a chosen status.
 * Failures surface as NetError, and showMessage reports a string resource to the user.
 */
package ru.privitro.wrs.net.sync

import retrofit.RetrofitError
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.model.UserRole
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.data.syncChanged
import ru.privitro.wrs.net.NetError
import ru.privitro.wrs.net.SyncTransition

/**
 * Принимает решение какую операцию выполнить
 */
class SyncDecisionMakerImpl(
    private val executor: SyncExecutor,
    private val showMessage: (Int) -> Unit,
    private val appSettings: AppSettings,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase
) : SyncDecisionMaker {


    @Throws(RetrofitError::class, NetError::class)
    override fun makeDecision(t: SyncTransition) {
        // Fails before any executor call, so no partial sync starts while offline.
        if (!checkNetworkAvailableUseCase.execute()) {
            throw NetError.errorNoConnection()
        }

        // обновляем ид разрешителя вне зависимости от того что еще надо делать
        val serverResolverId = t.checklistDetails?.resolverId
        val localResolverId = t.localResolverId
        // Only a non-null server resolver that differs from the local one triggers the update, so
        // a null server value never clears the local id. It runs before the state checks, so it is
        // applied even when a later branch throws.
        if (serverResolverId != null && serverResolverId != localResolverId) {
            LoggingManager.log("decision: updateResolverId")
            executor.transitionUpdateResolverId(t)
        }

        // With both states null neither side knows the checklist, so the call aborts with a
        // generic NetError.
        if (t.localState == null && t.serverState == null) {
            LoggingManager.log("decision 1: t.localState == null && t.serverState == null")
            throw NetError("unknown_error")
        } else if (t.serverState == null) {
            // на сервере нет такого чеклиста - удаляем на клиенте
            LoggingManager.log("decision 2: t.serverState == null")
            executor.transitionRemoveLocalAndCleanBinaries(t)
        } else if (t.localState == null) {
            // чеклиста нет на клиенте - получаем его с сервера
            LoggingManager.log("decision 3: t.localState == null")
            // A checklist that is missing locally and MISSED on the server is skipped, so nothing
            // is downloaded for it.
            if (t.serverState != State.MISSED) {
                LoggingManager.log("decision 3.1: t.serverState != MISSED")
                executor.transitionGetCompleteFromServer(t)
            }
        } else if (t.serverState?.isFinished() == true) {
            // если на сервере статус чеклиста переведен в конечный процесс, то забираем с сервера данные
            LoggingManager.log("decision 4: t.serverState.isFinished()")

            // 4.1. Локально REVIEW с несинхронизированными изменениями (syncStatus == 1) -
            // отправляем ответы и получаем комментарии
            if (t.localState == State.REVIEW && t.syncStatus == syncChanged) {
                LoggingManager.log("decision 4.1: t.localState == REVIEW && t.syncStatus == Db.syncChanged")
                executor.transitionSendReceiveComments(t)
            }

            // 4.2. Обновляем чеклист целиком если статусы не совпадают
            if (t.localState != t.serverState) {
                // Steps 4.2 to 4.5 form one else-if chain, so at most one full update runs. It
                // runs after the 4.1 comment exchange when both apply.
                LoggingManager.log("decision 4.2: t.localState != t.serverState")
                executor.transitionUpdateChecklist(t)
            }

            // 4.3. Обновляем чеклист целиком только если дата модификации на сервере новее
            else if (t.localModTime < t.serverModTime) {
                LoggingManager.log("decision 4.3: t.localModTime < t.serverModTime")
                executor.transitionUpdateChecklist(t)
            }

            // 4.4. Отдельный флаг принудительного обновления
            else if (t.needRefresh) {
                LoggingManager.log("decision 4.4: t.needRefresh")
                executor.transitionUpdateChecklist(t)
            }

            // 4.5. Локально нет даты завершения
            else if (t.localFinishDate == 0L) {
                // A zero local finish date counts as missing. For example, equal states and mod
                // times with no refresh flag still update when the finish date is 0. Unlike the
                // other cases, this one writes no log line.
                executor.transitionUpdateChecklist(t)
            }
        } else if (t.serverState == State.MISSED) {
            // если на сервере статус MISSED, удаляем чеклист на клиенте,
            // а если локально REVIEW - выдаем ошибку
            LoggingManager.log("decision 5: t.serverState == MISSED")
            // A local REVIEW copy is never deleted here. The sync fails with checklist_missed
            // instead.
            if (t.localState == State.REVIEW) {
                LoggingManager.log("decision 5.1: t.localState == REVIEW")
                throw NetError("checklist_missed")
            } else {
                LoggingManager.log("decision 5.2: else")
                // The user is told through a string resource before the executor removes the local
                // copy.
                showMessage.invoke(R.string.fpa_message_checklist_deleted)
                executor.transitionRemoveLocalAndCleanBinaries(t)
            }
        } else if (t.serverState == State.EDITING) {
            // на сервере чеклист в работе
            LoggingManager.log("decision 6: t.serverState == EDITING")
            if (t.localState == State.REVIEW) {
                // Answers and comments are uploaded first, then the local REVIEW status is pushed,
                // then the local copy is dropped and re-downloaded so it matches the server.
                LoggingManager.log("decision 6.1: t.localState == REVIEW")
                executor.transitionSendAnswersAndComments(t)
                executor.transitionChangeStatus(t)
                executor.transitionRegetFromServer(t)
            }
            // для роли НОО локальный ACCEPTEDBYSYSTEM обрабатываем так же, как REVIEW
            else if (t.localState == State.ACCEPTEDBYSYSTEM
                && UserRole.isNoo(appSettings)
            ) {
                // Same sequence as REVIEW, applied to ACCEPTEDBYSYSTEM only when UserRole.isNoo
                // holds for the current settings.
                LoggingManager.log("decision 6.1.1: t.localState == ACCEPTEDBYSYSTEM")
                executor.transitionSendAnswersAndComments(t)
                executor.transitionChangeStatus(t)
                executor.transitionRegetFromServer(t)
            } else if (t.localState?.isFinished() == true) {
                // A finished local copy set against a server copy in EDITING is replaced from the
                // server.
                LoggingManager.log("decision 6.2: t.localState.isFinished()")
                executor.transitionUpdateChecklist(t)
            } else if (t.localState == State.EDITING) {
                LoggingManager.log("decision 6.3: t.localState == EDITING")
                // Photos are sent before any mod-time comparison, so they go up even when the
                // timestamps are equal.
                executor.transitionSendPhotos(t)
                // 6.3.1
                if (t.localModTime > t.serverModTime) {
                    LoggingManager.log("decision 6.3.1: t.localModTime > t.serverModTime")
                    // ответы изменились
                    executor.transitionSendAnswersAndComments(t)
                    executor.transitionRegetFromServer(t)
                }
                // 6.3.2
                // изменения на сервере новее локальных
                else if (t.localModTime < t.serverModTime) {
                    LoggingManager.log("decision 6.3.2: t.localModTime < t.serverModTime")
                    executor.transitionUpdateChecklist(t)
                }
                // 6.3.4 отдельный флаг принудительного обновления
                else if (t.needRefresh) {
                    LoggingManager.log("decision 6.3.4: t.needRefresh")
                    executor.transitionUpdateChecklist(t)
                }
            } else {
                // Every remaining local state gets a full replacement from the server.
                LoggingManager.log("decision 6.4: else")
                executor.transitionUpdateChecklist(t)
            }
        } else if (t.serverState == State.PLANNING) {
            // на сервере PLANNING: при локальном REVIEW (или ACCEPTEDBYSYSTEM для НОО) временно
            // переводим в EDITING, выгружаем ответы и возвращаем исходный статус
            LoggingManager.log("decision 7: t.serverState == PLANNING")
            if (t.localState == State.REVIEW) {
                LoggingManager.log("decision 7.1: t.localState == REVIEW")
                // transitionChangeStatus reads t.localState, so each assignment picks the status
                // it sends. EDITING goes before the answers and REVIEW after, which leaves
                // t.localState as it began before the re-fetch.
                t.localState = State.EDITING
                executor.transitionChangeStatus(t)
                executor.transitionSendAnswersAndComments(t)
                t.localState = State.REVIEW
                executor.transitionChangeStatus(t)
                executor.transitionRegetFromServer(t)
            } else if (UserRole.isNoo(appSettings) && t.localState == State.ACCEPTEDBYSYSTEM) {
                LoggingManager.log("decision 7.1.1: t.localState == ACCEPTEDBYSYSTEM")
                // Same temporary EDITING round trip as 7.1, restoring ACCEPTEDBYSYSTEM, and only
                // for the role checked by UserRole.isNoo.
                t.localState = State.EDITING
                executor.transitionChangeStatus(t)
                executor.transitionSendAnswersAndComments(t)
                t.localState = State.ACCEPTEDBYSYSTEM
                executor.transitionChangeStatus(t)
                executor.transitionRegetFromServer(t)
            } else if (t.localState?.isFinished() == true) {
                LoggingManager.log("decision 7.2: t.localState.isFinished()")
                executor.transitionUpdateChecklist(t)
            } else if (t.localState == State.EDITING) {
                LoggingManager.log("decision 7.3: t.localState == EDITING")
                // The local EDITING status is pushed first, then answers, then the sync status is
                // updated by server id. Unlike 7.1, no re-fetch follows.
                executor.transitionChangeStatus(t)
                executor.transitionSendAnswersAndComments(t)
                executor.transitionUpdateSyncStatus(t.serverId)
            } else {
                // Other local states cause no action here, though 7.5 below may still update.
                LoggingManager.log("decision 7.4: else")
            }
            // This check sits outside the inner chain, so needRefresh forces a full update even
            // after 7.1 to 7.3 have run.
            if (t.needRefresh) {
                LoggingManager.log("decision 7.5: t.needRefresh")
                executor.transitionUpdateChecklist(t)
            }
        } else {
            // когда ничего не подходит
            LoggingManager.log("decision 8: else-shit")
            // Server states matched by no branch above fall back to a full replacement from the
            // server.
            executor.transitionUpdateChecklist(t)
        }
    }
}
