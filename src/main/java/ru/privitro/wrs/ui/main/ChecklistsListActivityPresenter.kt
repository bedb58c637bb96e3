/*
 * Presenter for the checklist list screen. It sends queued comment and status changes to the
 * server through the AppRestApi that RestApiClient.checkApi hands to a callback, writes the
 * server's replies into the TaskDb singleton and posts TaskDbChanged so listeners reload. It also
 * registers or replaces the messaging token, fetches one manual task before opening it, and copies
 * server, token, device and rid from AppSettings into the settings objects of other modules.
 * EventBus handlers here only receive events between onAttachView and onDestroyView. Rx work is
 * added to compositeDisposable and coroutines run in presenterScope, both from BasePresenter.
 */
package ru.privitro.wrs.ui.main

import android.os.Build

import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import de.greenrobot.event.EventBus

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.RequestBody

import ru.privitro.barcode.di.SettingsBarcode
import ru.privitro.goodinfo.di.SettingsGoodInfo
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.net.model.CommentModel
import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.core.net.model.Task
import ru.privitro.wrs.core.net.model.TaskListItem
import ru.privitro.wrs.domain.firebase.FirebaseInteractor
import ru.privitro.wrs.event.OnAuthorizationSuccess
import ru.privitro.wrs.manualTasks.event.NeedUpdateData
import ru.privitro.wrs.manualTasks.event.UpdateManualTaskComment
import ru.privitro.wrs.net.AppRestApi
import ru.privitro.wrs.net.wrs.net.RestApiClient
import ru.privitro.wrs.presenters.BasePresenter
import ru.privitro.wrs.recountgoods.di.SettingsRecountGoods
import ru.privitro.wrs.repository.FingerprintRepository
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.tasks.TaskState
import ru.privitro.wrs.tasks.event.SendCommentsQueueEvent
import ru.privitro.wrs.tasks.event.SendStatusChangedQueueEvent
import ru.privitro.wrs.tasks.event.TaskDbChanged
import ru.privitro.wrs.tasks.event.TaskStatusChangedEvent
import ru.privitro.wrs.transaction.di.SettingsTransaction
import ru.privitro.wrs.util.Logger
import ru.privitro.wrs.util.RetrofitErrorHandler

/**
 * Schedulers and the dispatcher default to IO and the Android main thread but can be passed in;
 * updateManualTasks ignores them and names Schedulers.io and the main thread directly.
 */
class ChecklistsListActivityPresenter(
        private val backgroundScheduler: Scheduler = Schedulers.io(),
        private val mainScheduler: Scheduler = AndroidSchedulers.mainThread(),
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
        private val appSettings: AppSettings,
        private val firebaseInteractor: FirebaseInteractor,
        private val getAppLanguageUseCase: GetAppLanguageUseCase
) : BasePresenter<ChecklistsListActivityView>() {
    /**
     * Assigned only inside the checkApi callback in init; reading it before that callback has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var fingerprintRepo: FingerprintRepository

    init {
        RestApiClient.checkApi(getAppLanguageUseCase, appSettings) { api: AppRestApi ->
            fingerprintRepo = FingerprintRepository(api)
        }
    }

    /**
     * Tasks.whenAllSuccess calls the listener only when both lookups succeed, and its result list
     * keeps argument order, so index 0 is the installation id and index 1 the token. If either
     * lookup fails, nothing is saved or sent.
     */
    fun checkFirebaseToken() {
        val firebaseInstallationId = FirebaseInstallations.getInstance().id
        val firebaseToken = FirebaseMessaging.getInstance().token

        Tasks.whenAllSuccess<Any>(firebaseInstallationId, firebaseToken).addOnSuccessListener { list ->
            val firebaseInstallationIdStr: String = list[0] as String
            val firebaseTokenStr = list[1] as String

            // save FirebaseInstallationsId
            appSettings.rid = firebaseInstallationIdStr
            // Decision, for example: saved null or equal to the new token means registering only
            // when tokenWasRegistered() is false; saved "A" with new "B" calls updateToken("A",
            // "B") whatever the registration flag says.
            val savedToken: String? = appSettings.firebaseToken

            if (savedToken == null || savedToken == firebaseTokenStr) {
                // no saved token or it is unchanged: register it unless already registered
                if (!appSettings.tokenWasRegistered()) {
                    // Network registration runs on the injected dispatcher rather than inside the
                    // Play services listener.
                    presenterScope.launch(dispatcher) { firebaseInteractor.registerToken(firebaseTokenStr) }
                }
            } else {
                // token was changed: replace the saved token with the new one
                presenterScope.launch(dispatcher) {
                    firebaseInteractor.updateToken(savedToken, firebaseTokenStr)
                }
            }
        }
    }

    @Suppress("unused")
    fun onEvent(event: SendCommentsQueueEvent) {
        // Each queued comment becomes one item; flatMap may send several updateComment requests at
        // once and gives no ordering of the replies.
        RestApiClient.checkApi(getAppLanguageUseCase, appSettings) { api: AppRestApi ->
            Flowable.create<CommentModel>({ subscriber ->
                for (commentModel in event.queue) {
                    subscriber.onNext(commentModel)
                }
                // Completing after the last item lets the chain finish once every comment has been
                // answered.
                subscriber.onComplete()
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(backgroundScheduler)
                    .flatMap { commentModel ->
                        api.updateComment(commentModel.id, commentModel).toFlowable()
                                .onErrorResumeNext { throwable: Throwable ->
                                    val handler = RetrofitErrorHandler()
                                    // fromStr prefixes every log line written by the handlers
                                    // below.
                                    handler.fromStr = "ChecklistsListActivityPresenter, SendCommentsQueue"
                                    // On 400 the error body is parsed as a Task; only a non-null
                                    // parse triggers TaskDbChanged. The local queue entry is left
                                    // in place. errorBody().string() reads the body, so it can be
                                    // read only once.
                                    handler.handler400 = { error ->
                                        Logger.l(handler.fromStr
                                                + ", error -> 400: Closed task on server")
                                        val gson = Gson()
                                        val errorString: String? = error.response()?.errorBody()?.string()
                                        val errorTask =
                                                gson.fromJson(errorString, Task::class.java)
                                        errorTask?.let {  EventBus.getDefault().post(TaskDbChanged()) }
                                    }
                                    // The comment's id is used as the task id here, so a 404
                                    // removes the local task itself.
                                    handler.handler404 =  {
                                        Logger.l(handler.fromStr
                                                + ", error -> 404. Deleting local copy")
                                        TaskDb.getInstance().deleteTaskById(commentModel.id.toLong())
                                    }
                                    // 409 is only logged; nothing is written.
                                    handler.handler409 =  { error ->
                                        Logger.l(handler.fromStr
                                                + ", error -> 409 Conflict")
                                    }
                                    // handleError picks the handler for the status code; the empty
                                    // Task() emitted next keeps one failed comment from ending the
                                    // stream for the rest, and map skips it when its id is null.
                                    handler.handleError(throwable)
                                    Flowable.just(Task())
                                }
                    }
                    .map { task ->
                        if (task.id != null) {
                            val taskDb = TaskDb.getInstance()
                            TaskDb.getInstance().updateTask(task)
                            taskDb.deleteChangeCommentFromQueueByTaskId(task.id.toLong())
                            taskDb.updateQueuedTaskStatusIfExists(
                                    task.id.toLong(),
                                    task.version.toInt(),
                                    task.status)
                            EventBus.getDefault().post(TaskDbChanged())
                        }
                    }
                    .subscribe(
                            {},
                            { e ->
                                Logger.l("ChecklistsListActivityPresenter, SendCommentsQueue: filed writing to dataBase")
                            }
                    )
                    .run { compositeDisposable.add(this) }
        }
    }

    /**
     * IN_PROGRESS sends startTask; every other new status sends closeTask.
     */
    @Suppress("unused")
    fun onEvent(event: SendStatusChangedQueueEvent) {
        RestApiClient.checkApi(getAppLanguageUseCase, appSettings) { api: AppRestApi ->
            Flowable.create<TaskStatusChangedEvent>({ subscriber ->
                for (taskStatusChangedEvent in event.queue) {
                    subscriber.onNext(taskStatusChangedEvent)
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(backgroundScheduler)
                    .flatMap { taskStatusChangedEvent ->
                        val request =
                                if (taskStatusChangedEvent.newStatus == TaskState.IN_PROGRESS)
                                    // Both endpoints get an empty body with no media type.
                                    api.startTask(
                                            taskStatusChangedEvent.serverId,
                                            RequestBody.create(null, "")).toFlowable()
                                else
                                    api.closeTask(
                                            taskStatusChangedEvent.serverId,
                                            RequestBody.create(null, "")).toFlowable()
                        request
                                .onErrorResumeNext { throwable: Throwable ->
                                    val handler = RetrofitErrorHandler()
                                    handler.fromStr = "ChecklistsListActivityPresenter, SendStatusChangedQueue"
                                    // A 400 keeps the queued status change so a later sync can
                                    // settle it.
                                    handler.handler400 = {
                                        Logger.l(handler.fromStr
                                                + ", error -> 400. do nothing and wait for sync")
                                    }
                                    // On 409 the body is parsed as the server's current task; if
                                    // it parses, it overwrites the local copy and the queued
                                    // status change is discarded, so the server's state wins.
                                    handler.handler409 = { error ->
                                        Logger.l(handler.fromStr
                                                + " FlushStatusesQueueTask, error -> 409 Conflict")
                                        val gson = Gson()
                                        val errorString: String? = error.response()?.errorBody()?.string()
                                        val errorTask =
                                                gson.fromJson(errorString, Task::class.java)
                                        if (errorTask != null) {
                                            val taskDb = TaskDb.getInstance()
                                            taskDb.updateTask(errorTask)
                                            taskDb.deleteChangeStatusFromQueueByTaskId(errorTask.id.toLong())
                                        }
                                    }
                                    // After the matching handler runs, an empty Task() stands in
                                    // for the reply so the other queued items still go out.
                                    handler.handleError(throwable)
                                    Flowable.just(Task())
                                }
                                .map { task: Task? ->
                                    if (task!!.id != null) {
                                        val taskDb = TaskDb.getInstance()
                                        taskDb.updateTaskStatus(taskStatusChangedEvent.serverId, task.status)
                                        taskDb.deleteChangeStatusFromQueueByTaskId(task.id.toLong())
                                    }
                                    // Returning the task means the subscriber's onNext runs for
                                    // every item, placeholders included, and posts TaskDbChanged
                                    // each time.
                                    task
                                }
                    }
                    .subscribe(
                            { EventBus.getDefault().post(TaskDbChanged()) },
                            { e ->
                                Logger.l("ChecklistsListActivityPresenter, SendStatusChangedQueue: filed writing to dataBase")
                            }
                    )
                    .run { compositeDisposable.add(this) }
        }
    }

    @Suppress("unused")
    fun onEvent(event: UpdateManualTaskComment) {
        // The database write and the optional NeedUpdateData post run on backgroundScheduler;
        // TaskDbChanged is posted from mainScheduler only after the write succeeds.
        Completable.fromAction {
            TaskDb.getInstance().updateCommentForExecutableTask(event.executableTaskId, event.comment)
            // Without a position no NeedUpdateData is posted, so only the general TaskDbChanged
            // reaches listeners.
            if (event.position != null) {
                EventBus.getDefault().post(NeedUpdateData(event.position.toInt(),
                        event.parentTaskId, event.executableTaskId))
            }
        }.subscribeOn(backgroundScheduler).observeOn(mainScheduler).subscribe(
                { EventBus.getDefault().post(TaskDbChanged()) },
                { e ->
                    e.printStackTrace()
                    // Errors are printed and logged; no event is posted for a failed write.
                    Logger.l(e.localizedMessage)
                }
        ).run { compositeDisposable.add(this) }
    }

    @Suppress("unused")
    fun onEvent(onAuthorizationSuccess: OnAuthorizationSuccess) {
        // The safe call means nothing happens if no view is attached.
        view?.startAuthActivity()
    }

    /**
     * Two requests run in sequence: the task list filtered to taskId, then that task's children.
     * Both results are stored before the view opens the task. An empty or null list at either step
     * throws, which skips navigation and only hides the progress dialog. This method hides the
     * dialog but never shows it.
     */
    fun updateManualTasks(taskId: Long) {
        val taskDb = TaskDb.getInstance()
        RestApiClient.checkApi(getAppLanguageUseCase, appSettings) { api: AppRestApi ->
            api
            .getTasksList(1, listOf(taskId))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { response ->
                if (response.tasks in listOf(null, emptyList<TaskListItem>())) {
                    // The in check compares by equality, so a null list and any empty list both
                    // land here.
                    throw RuntimeException("task $taskId: Empty response")
                } 
                taskDb.updateManualTasks(response.tasks)
            }
            .flatMap {
                // Runs only after the task list has been stored by the previous map.
                api.getTaskChildrenSync(taskId, 1, 0)
            }
            .map { response ->
                if (response.childTasks in listOf(null, emptyList<ExecutableTask>())) {
                    throw RuntimeException("Executable tasks for task $taskId: Empty response")
                }
                // Only the first child is stored; any further children in the response are
                // ignored.
                taskDb.updateExecutableTaskSingle(response.childTasks!![0], taskId, true)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( 
                {
                    // Navigation comes before hiding the dialog, on the main thread because of
                    // observeOn.
                    view?.goToTask(taskId)
                    view?.showProgressDialog(false)
                },
                { error ->
                    view?.showProgressDialog(false)
                    // Errors from either request or either empty check end here.
                    Logger.l(error.message)
                }
            )
            .run { compositeDisposable.add(this) }
        }
    }

    /**
     * The local appSettings from getInstance() shadows the injected field in this and the
     * following init methods; each value is copied only when non-null, so an existing module value
     * is left unchanged.
     */
    fun initBarcodeSettings(barcodeModuleSettings: SettingsBarcode) {
        val appSettings: AppSettings = AppSettings.getInstance()
        if (appSettings.server != null) {
            barcodeModuleSettings.setServerUrl(appSettings.server)
        }
        if (appSettings.token != null) {
            barcodeModuleSettings.setToken(appSettings.token)
        }
    }

    fun initGoodsInfoSettings(goodInfoModuleSettings: SettingsGoodInfo) {
        val appSettings: AppSettings = AppSettings.getInstance()
        if (appSettings.server != null) {
            goodInfoModuleSettings.setServerUrl(appSettings.server)
        }
        if (appSettings.token != null) {
            goodInfoModuleSettings.setToken(appSettings.token)
        }
        // The version name is a fixed string repeated in the other init methods, not read from the
        // build.
        goodInfoModuleSettings.setVersionName("25.11")
        // Device text is the manufacturer and model joined by one space, e.g. "Google" and "Pixel
        // 7" give "Google Pixel 7".
        goodInfoModuleSettings.setDevice(Build.MANUFACTURER + " " + Build.MODEL)
        // The null check reads getInstance() again while setUID uses the local copy; both come
        // from the same call.
        if (AppSettings.getInstance().rid != null) {
            goodInfoModuleSettings.setUID(appSettings.rid)
        }
    }

    fun initTransactionSettings(transactionModuleSettings: SettingsTransaction) {
        val appSettings: AppSettings = AppSettings.getInstance()
        if (appSettings.server != null) {
            transactionModuleSettings.setServerUrl(appSettings.server)
        }
        if (appSettings.token != null) {
            transactionModuleSettings.setToken(appSettings.token)
        }
        transactionModuleSettings.setVersionName("25.11")
        transactionModuleSettings.setDevice(Build.MANUFACTURER + " " + Build.MODEL)
        if (appSettings.rid != null) {
            transactionModuleSettings.setUID(appSettings.rid)
        }
    }

    fun initRecountGoodsSettings(recountGoodsModuleSettings: SettingsRecountGoods) {
        val appSettings: AppSettings = AppSettings.getInstance()
        if (appSettings.server != null) {
            recountGoodsModuleSettings.setServerUrl(appSettings.server)
        }
        if (appSettings.token != null) {
            recountGoodsModuleSettings.setToken(appSettings.token)
        }
        recountGoodsModuleSettings.setVersionName("25.11")
        recountGoodsModuleSettings.setDevice(Build.MANUFACTURER + " " + Build.MODEL)
        if (appSettings.rid != null) {
            recountGoodsModuleSettings.setUID(appSettings.rid)
        }
        // Unlike the other values, the user id is set unconditionally and converted to Long.
        recountGoodsModuleSettings.setUserId(appSettings.userId.toLong())
    }

    override fun onAttachView(view: ChecklistsListActivityView?) {
        super.onAttachView(view)
        // Registering after super means handlers start receiving events only once the base class
        // has taken the view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Unregistering first stops event delivery before the base class tears the view down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
