/*
 * Runs checklist synchronization with the server as a WorkManager coroutine job. The companion's
 * start functions launch it, with an optional sync mode in the input data. doWork records status
 * in AppSettings and delegates to sync2wrapper; on success it may hand off to
 * ManualTaskSyncWorker. sync2wrapper refreshes templates, shops and account data, then loops:
 * sync2 pairs server checklists with local ones into SyncTransition objects kept in the shared
 * transitions field. Each pair is pushed through TransitionWrapper inside retrofitWrapper, which
 * turns RetrofitError into NetError codes. Progress and user-visible outcomes travel as
 * WorkManager progress data and EventBus events.
 */
package ru.privitro.wrs.net

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import de.greenrobot.event.EventBus
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.datetime.Clock
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import retrofit.RetrofitError
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.business.sync.LastChecklistSyncInteractor
import ru.privitro.wrs.business.sync.SyncInteractor
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.repository.ShopRepo
import ru.privitro.wrs.core.domain.dictionaries.UpdateChecklistDictionariesUseCase
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.domain.usecases.systemproperties.UpdateSystemPropertiesUseCase
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired
import ru.privitro.wrs.core.model.UserRole
import ru.privitro.wrs.core.net.MyJacksonConverter
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.core.net.model.User
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.NotificationUtil
import ru.privitro.wrs.core.util.SyncApiCallWrapper
import ru.privitro.wrs.core.util.recordExceptionWithInfo
import ru.privitro.wrs.data.ChecklistRepo
import ru.privitro.wrs.data.RightRepo
import ru.privitro.wrs.data.api.AppApi
import ru.privitro.wrs.data.checklistTemplateIdSsb
import ru.privitro.wrs.data.mapToRight
import ru.privitro.wrs.data.response.toShops
import ru.privitro.wrs.data.response.toTemplates
import ru.privitro.wrs.data.response.toUser
import ru.privitro.wrs.domain.templates.UpdateTemplatesUseCase
import ru.privitro.wrs.event.ChecklistSyncFinished
import ru.privitro.wrs.event.DbChanged
import ru.privitro.wrs.event.ShowSnack
import ru.privitro.wrs.event.UpdateGroupCounter
import ru.privitro.wrs.manualTasks.ManualTaskSyncWorker
import ru.privitro.wrs.model.ServerError
import ru.privitro.wrs.net.sync.SyncDecisionMaker
import ru.privitro.wrs.net.sync.SyncExecutor
import ru.privitro.wrs.net.sync.SyncStep
import ru.privitro.wrs.net.wrs.net.RestApiClient
import ru.privitro.wrs.repository.LastChecklistSyncRepository
import ru.privitro.wrs.ui.history.LastChecklistSync
import ru.privitro.wrs.util.CrashlyticsWrapper
import ru.privitro.wrs.util.DateUtil
import ru.privitro.wrs.util.Logger

/**
 * Воркер синхронизации чеклистов приложения с сервером
 */

class SyncWorker(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    /**
     * These dependencies are Koin lazy delegates, so each is resolved from the container on first
     * use inside doWork, not when WorkManager constructs the worker.
     */
    private val appSettings by inject<AppSettings>()
    internal val appApi by inject<AppApi>()
    private val shopRepo by inject<ShopRepo>()
    private val systemPropertyRepository by inject<SystemPropertyRepository>()
    private val checkNetworkAvailableUseCase by inject<CheckNetworkAvailableUseCase>()
    private val updateTemplatesUseCase: UpdateTemplatesUseCase by inject()
    private val updateSystemPropertiesUseCase: UpdateSystemPropertiesUseCase by inject()
    private val updateChecklistDictionariesUseCase: UpdateChecklistDictionariesUseCase by inject()

    /**
     * Built on the first pass of getLastChecklists that finds the latest-sync property enabled,
     * then reused by later calls on the same worker instance.
     */
    private var lastChecklistInteractor: LastChecklistSyncInteractor? = null

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val syncInteractor by inject<SyncInteractor>()
    /**
     * The error callback handed to SyncExecutor shows a snack. Code "no_connection" gets the
     * no-connection text and any other code the generic server-error text, each passed through
     * NetError.getErrorMessage with that resource as fallback.
     */
    private val executor by inject<SyncExecutor> {
        parametersOf(context, { error: NetError ->
            if (error.code == "no_connection") {
                EventBus.getDefault().post(ShowSnack(error.getErrorMessage(context, R.string.fpa_no_connection)))
            } else {
                EventBus.getDefault().post(ShowSnack(error.getErrorMessage(context, R.string.fpa_message_common_server_error)))
            }
        })
    }
    /**
     * Resolved lazily with the executor above and a callback that posts a snack for a string
     * resource id, so resolving it also forces the executor to be built.
     */
    internal val decisionMaker by inject<SyncDecisionMaker> {
        parametersOf(executor, { message: Int ->
            EventBus.getDefault().post(ShowSnack(message))
        })
    }

    /**
     * Overwritten at the start of every doWork run before any sync step reads it. False means the
     * stored status was needfirstsync, and the sync then skips account info, user level, business
     * direction and system properties.
     */
    private var notFirstSync: Boolean = true
    /**
     * Cleared before each sync2 pass; the transition loop in sync2wrapper starts another pass only
     * when this is true after the current pass.
     */
    private var runAgain = false

    /**
     * Filled by sync2 with the paired transitions for one pass and set to null before the next, so
     * a pass never walks a list left from an earlier one.
     */
    private var transitions: ArrayList<SyncTransition>? = null

    override suspend fun doWork(): Result {
        // A missing mode falls back to full; valueOf throws IllegalArgumentException for a string
        // that names no SyncMode constant.
        val syncModeString = inputData.getString(EXTRA_MODE) ?: AppSettings.SyncMode.full.toString()
        val syncMode = AppSettings.SyncMode.valueOf(syncModeString)

        // даем приложению установить дефолтное значение режима синхронизации
        appSettings.syncMode = syncMode

        // NotificationChannel exists only from API 26, hence the version check before creating the
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(CHANNEL_ID, "Synchronization")
        }

        // Must be read before the status is overwritten with progress on the next line, otherwise
        // every run would look like a repeat sync.
        notFirstSync = appSettings.syncStatus != AppSettings.SyncStatus.needfirstsync
        appSettings.syncStatus = AppSettings.SyncStatus.progress
        val success = sync2wrapper()

        if (!success) {
            // On failure the time is still stamped and the status set to changed. Resetting
            // syncChecklist to -1 also clears the id left set when sync2wrapper returned in the
            // middle of a transition.
            appSettings.lastSynchronization = Date().time
            appSettings.syncStatus = AppSettings.SyncStatus.changed
            appSettings.syncChecklist = -1
            return Result.failure()
        } else {
            EventBus.getDefault().post(ShowSnack(R.string.fpa_message_sync_completed))
            // Every branch ends by setting syncChecklist to -1 and returning success; they differ
            // only in how the status and last-sync time are finalized.
            if (syncModeString.isNotBlank()) {
                when (syncMode) {
                    AppSettings.SyncMode.checklists -> {
                        // While ManualTaskSyncWorker is still active, the status, time, finish
                        // event and FINISH progress are left for that worker to settle, and only
                        // the checklist marker is cleared here.
                        if(!ManualTaskSyncWorker.isWorkInProgress(context)) {
                            appSettings.lastSynchronization = Date().time
                            appSettings.syncStatus = AppSettings.SyncStatus.syncronized
                            EventBus.getDefault().post(ChecklistSyncFinished())

                            // FINISH is published only in this branch, after ChecklistSyncFinished
                            // has been posted.
                            setProgress(
                                Data.Builder().putInt(
                                    SYNC_STEP,
                                    SyncStep.FINISH.ordinal
                                ).build()
                            )
                        }

                        appSettings.syncChecklist = -1
                        return Result.success()
                    }

                    AppSettings.SyncMode.full -> {
                        // When a full sync should continue with manual tasks, the status stays
                        // progress and the last-sync time is not stamped, since the manual task
                        // worker takes over from here.
                        if (shouldStartManualTaskWorker()) {
                            appSettings.syncStatus = AppSettings.SyncStatus.progress
                            ManualTaskSyncWorker.startWorker(context, true)
                        } else {
                            appSettings.lastSynchronization = Date().time
                            appSettings.syncStatus = AppSettings.SyncStatus.syncronized
                        }

                        appSettings.syncChecklist = -1
                        return Result.success()
                    }

                    else -> {
                        appSettings.syncChecklist = -1
                        return Result.success()
                    }

                }
            } else {
                appSettings.syncChecklist = -1
                return Result.success()
            }

        }

    }

    /**
     * WorkManager requests this when it runs the job as a foreground service; the notification is
     * shown under SYNC_SERVICE_ID.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationUtil.createServiceNotification(
            context,
            R.string.fpa_start_sync_service,
            "Synchronization",
            null
        )

        return ForegroundInfo(
            SYNC_SERVICE_ID,
            notification
        )
    }

    /**
     * Returns true only when no manual task worker is queued or running, the tasks system property
     * is on, and the user holds at least one of the six listed roles. For example, a curator with
     * tasks disabled yields false.
     */
    private suspend fun shouldStartManualTaskWorker(): Boolean {
        if (ManualTaskSyncWorker.isWorkInProgress(context)) return false

        var startTaskWorker = systemPropertyRepository.shouldShowTasks()

        if (startTaskWorker) {
            with(UserRole) {
                startTaskWorker = isCurator(appSettings) ||
                        isDirector(appSettings) ||
                        isClusterDirector(appSettings) ||
                        isOperationDirector(appSettings) ||
                        isTaskManager(appSettings) ||
                        isShopDirector(appSettings)
            }
        }

        return startTaskWorker
    }

    /**
     * обертка над основным процессом для необходимых действий в зависимости от результата
     */
    private suspend fun sync2wrapper(): Boolean {
        // Reports failure before any request when the network check fails; doWork then marks the
        // status as changed.
        if (!checkNetworkAvailableUseCase.execute()) {
            EventBus.getDefault().post(ShowSnack(R.string.fpa_no_connection))
            return false
        }

        // setProgressAsync does not suspend, so the step value is published without waiting for
        // WorkManager to store it.
        setProgressAsync(Data.Builder().putInt(SYNC_STEP, SyncStep.USER_SETTINGS.ordinal).build())

        // частный случай для инспектора
        if (UserRole.isInspector(appSettings)) {
            // 623 - магия!!!
            val templateId = checklistTemplateIdSsb.toLong()
            // The condition is true only when the use case failed with a CancellationException;
            // any other failure is logged and the sync carries on. The kotlinx
            // CancellationException is an alias of the java.util.concurrent class, so coroutine
            // cancellation is caught by these checks throughout.
            if (updateChecklistDictionariesUseCase.execute(templateId).exceptionOrNull()
                    ?.let { e ->
                        logSyncException("updateChecklistDictionariesUseCase", e)
                        e is CancellationException
                    } == true
            ) {
                return false
            }
        }

        var success = true
        var user: User? = null
        // On a first sync the account call is skipped and user stays null, so refreshShops keys
        // the shop request by appSettings.userId. A failed call likewise leaves user null without
        // failing the sync.
        if (notFirstSync) {
            try {
                user = SyncApiCallWrapper.executeApiCall {
                    appApi.getAccountInfo()
                }.toUser()
            } catch (e: Throwable) {
                logSyncException("appApi.getAccountInfo().toUser()", e)
                if (e is CancellationException) return false
            }
        }
        try {
            // магазины
            refreshShops(user)
        } catch (e: Throwable) {
            // A shop or template failure marks the result unsuccessful but does not stop checklist
            // synchronization.
            logSyncException("refreshShops", e)
            if (e is CancellationException) return false
            success = false
        }

        // Computed once and kept; later runs reuse the stored shift.
        if (appSettings.timeShift == null) {
            appSettings.timeShift = DateUtil().getTimeShift()
        }

        if (notFirstSync) {
            // The user level is refreshed only on repeat syncs. A failure keeps the stored level
            // and ends the sync only when it was a cancellation.
            syncInteractor?.updateUserLevel()?.let { result ->
                result.onSuccess {
                    appSettings.level = it.level
                }.onFailure {
                    logSyncException("updateUserLevel", it)
                    if (it is CancellationException) return false
                }
            }
        }

        try {

            Logger.l("SyncService: start sync loop with again=$runAgain")
            // Reset before the first pass so the loop repeats only if the flag becomes true during
            // this run.
            runAgain = false
            transitions = null
            var synced = sync2(user)
            while (synced) {
                for (transition in transitions ?: listOf()) {
                    // Проверка на открытый чеклист
                    Logger.l("start transition $transition")
                    // A checklist open in the UI is skipped; appSettings.checklist holds its local
                    // id, or a negative value when none is open. For example, with checklist 12
                    // open, the transition with localId 12 does no network work this pass.
                    val checklistToRefresh = appSettings.checklist
                    if (checklistToRefresh >= 0 &&
                        checklistToRefresh == transition.localId
                    ) {
                        Logger.l("skipped opened checklist ${transition.localId}/${transition.serverId}")
                        continue
                    }

                    // Marks which local checklist is being synced. It returns to -1 after the
                    // transition, both on success and after a non-fatal error.
                    appSettings.syncChecklist = transition.localId
                    try {
                        retrofitWrapper(TransitionWrapper(this@SyncWorker, transition))
                    } catch (ne: NetError) {
                        Logger.l(
                            "sync_error ne.getClass() -> ${ne.javaClass.simpleName} " +
                                    "ne.getMessage() -> ${ne.errorMessage}$transition"
                        )
                        Logger.l("ne.printStackTrace() -> ${ne.stackTrace.contentToString()}")
                        ne.printStackTrace()
                        // "no_connection" and unknown codes save the error on the checklist and
                        // continue with the next transition. "reauth" and "network" abort the
                        // whole sync and return false with syncChecklist still set, which doWork's
                        // failure path resets.
                        when (ne.code) {
                            "no_connection" -> {
                                EventBus.getDefault().post(ShowSnack(ne.getErrorMessage(context, R.string.fpa_no_connection)))
                                CrashlyticsWrapper.logException(Exception("Checklist sync error, id:${transition.serverId}, error: ${ne.code}"))
                                ChecklistRepo.saveChecklistError(transition.localId, ne.code, ne.errorMessage)
                            }
                            "reauth" -> {
                                EventBus.getDefault().post(ReauthRequired())
                                Logger.l("sync_error stop (1)")
                                return false
                            }
                            "network" -> {
                                EventBus.getDefault().post(ShowSnack(ne.getErrorMessage(context, R.string.fpa_message_common_server_error)))
                                EventBus.getDefault().postSticky(UpdateGroupCounter())
                                CrashlyticsWrapper.logException(Exception("Checklist sync error, id:${transition.serverId}, error: ${ne.code}"))
                                Logger.l("sync_error stop (2)")
                                return false
                            }
                            else -> {
                                EventBus.getDefault().post(ShowSnack(ne.getErrorMessage(context, R.string.fpa_message_common_server_error)))
                                ChecklistRepo.saveChecklistError(transition.localId, ne.code, ne.errorMessage)
                                Logger.l("sync_error continue (3)")
                            }
                        }
                        success = false
                    }
                    appSettings.syncChecklist = -1
                    // Posted sticky, so a screen that subscribes later still receives the latest
                    // counter refresh.
                    EventBus.getDefault().postSticky(UpdateGroupCounter())
                }
                // Without a requested rerun one pass is enough; otherwise the transitions are
                // rebuilt from the server and processed again.
                if (!runAgain) {
                    break
                } else {
                    Logger.l("SyncService: start sync loop with again=$runAgain")
                    runAgain = false
                    transitions = null
                    synced = sync2(user)
                }
            }
            // sync2 returns false only when the business-direction or rights step was cancelled.
            if (!synced) return false
            EventBus.getDefault().post(DbChanged())
            // Success needs three things: no checklists left with changed status, a successful
            // latest-checklist fetch, and no transition errors. Short-circuiting skips
            // getLastChecklists while changed checklists remain.
            return ChecklistRepo.getChangedStatusCount() == 0 && getLastChecklists() && success
        } catch (ne: NetError) {
            // если мы не смогли выполнить даже первый запрос (добраться до сервера), сообщаем
            if (ne.code == "no_connection") {
                EventBus.getDefault()
                    .post(ShowSnack(ne.getErrorMessage(context, R.string.fpa_no_connection)))
            } else if (ne.code == "reauth") {
                EventBus.getDefault().post(ReauthRequired())
            } else {
                EventBus.getDefault().post(ShowSnack(ne.getErrorMessage(context, R.string.fpa_message_common_server_error)))
                CrashlyticsWrapper.logException((Exception("Sync error: ${ne.code}")))
            }
            return false
        }
    }

    /**
     * Builds the transition list for one pass. It refreshes account-derived settings and rights,
     * reads the server checklists with details, pairs them with local checklists and stores the
     * result in transitions. A null checklist list throws the wrong-data NetError, which reaches
     * the outer catch in sync2wrapper.
     */
    @Throws(NetError::class)
    private suspend fun sync2(user: User?): Boolean {

        if (notFirstSync) {
            // сохраняем данные аккаунта
            user?.let {
                // Roles are stored as one string joined by "|", so roles A and B become "A|B".
                appSettings.roles = it.roles.joinToString("|")
                appSettings.setAuthType(it.authType)
            }

            // бизнес-дирекция
            syncInteractor?.getBusinessDirection()?.let { result ->
                result.onSuccess { dir ->
                    appSettings.businessDirId = dir.id
                    appSettings.startGeoCheck = dir.geoCheckStart
                    appSettings.finishGeoCheck = dir.geoCheckFinish
                }.onFailure {
                    // A failed business-direction call keeps the previously stored id and
                    // geo-check flags; only a cancellation ends the pass.
                    logSyncException("getBusinessDirection", it)
                    if (it is CancellationException) return false
                }
            }

            // системные настройки
            updateSystemPropertiesUseCase.execute()
        }

        // права
        try {
            // Rights are inserted only when a non-null set comes back. A failed request is logged
            // and ignored unless it was a cancellation.
            val rightsSet = SyncApiCallWrapper.executeApiCall {
                RestApiClient.getApiInterface()?.getUserRights()
            }
            if (rightsSet != null) {
                RightRepo.insertAll(mapToRight(rightsSet))
            }
        } catch (e: Exception) {
            logSyncException("userRights", e)
            if (e is CancellationException) return false
        }
        // теперь переходим к получению списка чеклистов
        val remoteOrder = ArrayList<SyncTransition>()
        setProgressAsync(
            Data.Builder().putInt(SYNC_STEP, SyncStep.CHECKLISTS.ordinal)
                .build()
        )
        val checklists =
            syncInteractor?.getChecklists() ?: throw NetError.errorWrongData()

        // Checklists without a template name, or with a status State.fromString does not
        // recognize, are dropped and never reach the sync loop.
        for (checklist in checklists) {
            // проверка на некорректный чеклист
            if (checklist.templateName == null) {
                Logger.l("found incorrect checklist ${checklist.id} with status ${checklist.statusName}, ignore")
                continue
            }
            // если статус не опознан, пропускаем чеклист
            val remoteState = State.fromString(checklist.statusName)
            if (remoteState == null) {
                Logger.l("found checklist ${checklist.id} with unknown status ${checklist.statusName}, ignore")
                continue
            }
            val transition = SyncTransition()
            transition.serverState = remoteState
            transition.serverId = checklist.id
            // A missing server modification time becomes 0.
            transition.serverModTime = checklist.lastModifiedAt ?: 0
            transition.checklistDetails = checklist
            remoteOrder.add(transition)
        }

        // получаем из remoteOrder лист с serverId
        val checklistIds = arrayListOf<Long>()
        // Checklists in the MISSED state are left out of the details request.
        remoteOrder
            .filter { it.serverState != null && it.serverState != State.MISSED }
            .forEach { checklistIds.add(it.serverId) }
        // получаем информацию по всем чеклистам с сервера
        val details = syncInteractor.getChecklistsWithDetails(checklistIds).blockingGet()
        // обновление дополнительной информации с сохранением templateId
        remoteOrder.forEach { transition ->
            val templateId = transition.checklistDetails?.templateId
            val detail = details.firstOrNull { t -> t.id == transition.serverId }
            transition.checklistDetails = detail
            if (templateId != null && detail != null) {
                transition.checklistDetails?.templateId = templateId
            }
        }


        val checklistsInApp = ChecklistRepo.getChecklists()
        if (!checklistsInApp.isNullOrEmpty()) {
            for (checklist in checklistsInApp) {
                // Offline checklists are left out only for inspectors; for other roles they are
                // paired like any other.
                if (checklist.isOffline) {
                    if (UserRole.isInspector(appSettings)) {
                        continue
                    }
                }
                try {
                    val localId = checklist.id
                    val localState = State.fromString(checklist.statusName)
                    // The local id is used as the server id for matching. Only transitions whose
                    // localId is still negative can take it, so each remote entry pairs with at
                    // most one local checklist.
                    val serverId = checklist.id
                    val localModTime = checklist.lastModifiedAt ?: 0
                    val syncStatus = checklist.syncStatus
                    val localFinishDate = checklist.finishDate ?: 0
                    val localResolveDate = checklist.resolveDate
                    val needRefresh = checklist.needRefresh
                    val localResolverId = checklist.resolverId

                    val transition = remoteOrder.firstOrNull { t -> t.serverId == serverId && t.localId < 0 }
                    if (transition != null) {
                        transition.localId = localId
                        transition.localState = localState
                        transition.localModTime = localModTime
                        transition.syncStatus = syncStatus
                        transition.localFinishDate = localFinishDate
                        transition.localResolveDate = localResolveDate
                        transition.needRefresh = needRefresh
                        transition.localResolverId = localResolverId
                    } else {
                        val newTransition = SyncTransition()
                        newTransition.localId = localId
                        newTransition.localState = localState
                        newTransition.localModTime = localModTime
                        newTransition.syncStatus = syncStatus
                        newTransition.localFinishDate = localFinishDate
                        newTransition.localResolveDate = localResolveDate
                        newTransition.needRefresh = needRefresh
                        newTransition.localResolverId = localResolverId
                        remoteOrder.add(newTransition)
                    }
                } catch (ne: Exception) {
                    ne.printStackTrace()
                }
            }
        }
        transitions = remoteOrder


        return true
    }

    /**
     * Throws a plain Exception when offline, which sync2wrapper counts as an unsuccessful but not
     * fatal step. Templates are fetched and stored on every run, shops only when
     * appSettings.needSyncShops() says so.
     */
    private suspend fun refreshShops(user: User?) {
        if (!checkNetworkAvailableUseCase.execute()) throw Exception("No Internet connection")

        val templatesDTO = SyncApiCallWrapper.executeApiCall {
            appApi.getTemplates()
        }
        val templates = templatesDTO.toTemplates()
        updateTemplatesUseCase.execute(templates)

        // если первый раз то берем id аккаунта, без нового запроса
        val key = if (notFirstSync && user != null) user.id else appSettings.userId

        if (appSettings.needSyncShops()) {
            val responseShopsDtoList = SyncApiCallWrapper.executeApiCall {
                appApi.getShops(key)
            }
            val list = responseShopsDtoList.toShops()
            // The shop sync time is stamped with the current epoch milliseconds just before
            // shopRepo stores the list.
            appSettings.setShopsSyncTime(Clock.System.now().toEpochMilliseconds())
            shopRepo.refreshShops(list)
        }
    }

    /**
     * Lets getLastChecklists and TransitionWrapper run blocking API work inside retrofitWrapper,
     * so a RetrofitError surfaces as a NetError.
     */
    interface RetrofitWrapperInterface {
        @Throws(NetError::class)
        fun run()
    }

    /**
     * Returns true unless the latest-checklists fetch reports an error. The
     * "mobile.checklists.latest.sync" system property picks the source: only true uses
     * LastChecklistSyncInteractor, and any other value uses LastChecklistSync.sync().
     */
    private fun getLastChecklists(): Boolean {
        val successfully = AtomicBoolean(true)
        try {
            retrofitWrapper(object : RetrofitWrapperInterface {
                @Throws(NetError::class)
                override fun run() {
                    if (!checkNetworkAvailableUseCase.execute()) throw NetError.errorNoConnection()

                    when (systemPropertyRepository.getBooleanProperty("mobile.checklists.latest.sync")) {
                        true -> {
                            if (lastChecklistInteractor == null) {
                                // If no API interface is available, run returns without syncing
                                // and the result stays true.
                                val apiService = (RestApiClient.getApiInterface() ?: return).run {
                                    LastChecklistSyncRepository(this)
                                }

                                // Schedulers.trampoline() runs scheduled work on the calling
                                // thread. So where the interactor schedules on it, the error
                                // callback runs before the flag is read at the end of
                                // getLastChecklists.
                                lastChecklistInteractor = LastChecklistSyncInteractor(apiService, Schedulers.trampoline())
                            }

                            lastChecklistInteractor?.let {
                                it.getAndSaveHistoryChecklists(State.PLANNING, State.EDITING, State.FINISHED)
                                    .subscribe(
                                        { },
                                        {
                                            CrashlyticsWrapper.logException(Exception("Last checklists sync error: ${it.localizedMessage}"))
                                            successfully.set(false)
                                            EventBus.getDefault().post(ShowSnack(R.string.fpa_message_common_server_error))
                                        }
                                    )
                            }
                        }
                        else -> {
                            LastChecklistSync.sync()
                        }
                    }
                }
            })
        } catch (ne: NetError) {
            // "reauth" returns false with no snack, while "network" and "no_connection" show a
            // snack and return false. Any other code falls through to the generic snack and log
            // below.
            when (ne.code) {
                "reauth" -> return false
                "network" -> {
                    EventBus.getDefault().post(ShowSnack(ne.getErrorMessage(context, R.string.fpa_message_common_server_error)))
                    CrashlyticsWrapper.logException(Exception("Last checklists sync error: ${ne.code}"))
                    return false
                }
                "no_connection" -> {
                    EventBus.getDefault().post(ShowSnack(ne.getErrorMessage(context, R.string.fpa_no_connection)))
                    successfully.set(false)
                    return successfully.get()
                }
            }
            EventBus.getDefault().post(ShowSnack(ne.getErrorMessage(context, R.string.fpa_message_common_server_error)))
            CrashlyticsWrapper.logException(Exception("Last checklists sync error: ${ne.code}"))
            successfully.set(false)
        }

        return successfully.get()
    }

    /**
     * Importance NONE keeps the channel's notifications silent and out of the shade; the channel
     * id is returned unchanged.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan = NotificationChannel(
            channelId,
            channelName, NotificationManager.IMPORTANCE_NONE
        )
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        notificationManager.createNotificationChannel(chan)
        return channelId
    }

    /**
     * обертка для вызовов API: ошибки Retrofit превращаются в NetError
     */
    @Throws(NetError::class)
    private fun retrofitWrapper(rwi: RetrofitWrapperInterface) {
        // Only RetrofitError is translated; a NetError thrown by rwi.run, or any other exception,
        // passes through as is.
        try {
            // выполняем переданный вызов
            rwi.run()
        } catch (re: RetrofitError) {
            val br = re.response
            if (br != null) {
                // HTTP 401 always becomes the reauth error, without reading headers or body.
                if (br.status == 401) {
                    throw NetError.errorReauthRequired()
                }
                // Header values are defaults the parsed ServerError body may override. A non-null
                // errorCode replaces the x-error code, while errorMessage replaces the text even
                // when null. Header x-error "limit" plus a body with null errorCode and
                // errorMessage "m" gives NetError("limit", "m").
                var code = "unknown"
                var msg: String? = ""
                for (hdr in br.headers ?: emptyList()) {
                    if (hdr.name == "x-error") {
                        code = hdr.value
                    }
                    if (hdr.name == "x-error-text") {
                        msg = hdr.value
                    }
                }
                try {
                    val error = MyJacksonConverter.mapper
                        .readValue(br.body.`in`(), ServerError::class.java)
                    code = error.errorCode ?: code // try to get code from body
                    msg = error.errorMessage // try to get message from body
                } catch (e: Exception) {
                    // no error body, keep values from headers
                }
                throw NetError(code, msg)
            } else {
                // No response at all, as with a connection failure, becomes the network error that
                // aborts the transition loop.
                throw NetError.errorNetwork()
            }
        }
    }

    /**
     * Sends the full stack trace under the given label both to LoggingManager and to
     * recordExceptionWithInfo.
     */
    private fun logSyncException(suffix: String, value: Throwable) {
        val message = "$suffix error: ${value.stackTraceToString()}"

        LoggingManager.log(message, true)
        recordExceptionWithInfo(message)
    }

    companion object {
        /**
         * Key of the sync mode name in the worker input data.
         */
        private const val EXTRA_MODE = "extra_mode"
        /**
         * Public key under which doWork and sync2wrapper publish SyncStep ordinals as progress
         * data for observers.
         */
        const val SYNC_STEP = "sync_step"
        /**
         * Notification id used for the foreground notification.
         */
        private const val SYNC_SERVICE_ID = 4
        /**
         * Serves as both the work tag and the unique work name, so the tag lookups below see every
         * request enqueued by the start functions.
         */
        @JvmField
        val TAG: String = SyncWorker::class.java.simpleName
        private const val CHANNEL_ID = "SYNC_CHANNEL"

        /**
         * Blocks on the WorkManager future. Enqueued and blocked work count as in progress
         * alongside running work, and any lookup failure yields false.
         */
        @JvmStatic
        fun isWorkInProgress(context: Context): Boolean {
            val workManager = WorkManager.getInstance(context)

            return try {
                val workers = workManager.getWorkInfosByTag(TAG).get()
                return workers.any {
                    it.state == WorkInfo.State.RUNNING ||
                        it.state == WorkInfo.State.ENQUEUED ||
                        it.state == WorkInfo.State.BLOCKED
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        @JvmStatic
        fun startWorker(context: Context, mode: AppSettings.SyncMode?) {
            val dataBuilder = Data.Builder()
            mode?.let {
                dataBuilder.putString(EXTRA_MODE, it.name)
            }

            val data = dataBuilder.build()
            val request: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(SyncWorker::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .addTag(TAG)
                    .setInputData(data)
                    .build()

            WorkManager.getInstance(context).run {
                enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, request)
            }
        }

        /**
         * Cancels the current unique work and enqueues a fresh request with REPLACE, so a running
         * sync is stopped rather than kept.
         */
        fun startWorkerWithCancel(context: Context, mode: AppSettings.SyncMode?) {
            val instance = WorkManager.getInstance(context)
            instance.cancelUniqueWork(TAG)
            val dataBuilder = Data.Builder()
            mode?.let {
                dataBuilder.putString(EXTRA_MODE, it.name)
            }

            val data = dataBuilder.build()
            val request: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(SyncWorker::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .addTag(TAG)
                    .setInputData(data)
                    .build()

            instance.enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, request)
        }

        /**
         * Blocks on the WorkManager future and returns the state of the last WorkInfo carrying the
         * tag, or null when none exists.
         */
        @JvmStatic
        fun getCurrentWorkerState(context: Context): WorkInfo.State? {
            val instance = WorkManager.getInstance(context)
            return instance.getWorkInfosByTag(TAG).get().lastOrNull()?.state
        }
    }
}
