/*
 * Keeps the manual task list in step with local storage and the server. Filter choices live in one
 * ManualTasksFilterViewModel; the tag and search properties write straight into it, and nothing
 * reloads until initData queries TaskDb and refills data for the view. Start and close requests go
 * through the WrsNet session with Retrofit callbacks. A 200 or a 409 writes the returned task into
 * TaskDb, while failures other than 400, 401 and 404 write a queued status, dates and comment
 * there; in each of these cases updateRow rereads the row and asks the view to redraw it. Form
 * sending and queue clearing run on RxJava, with disposables kept in compositeDisposable, while
 * alerts and reauth requests go out on EventBus.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.greenrobot.event.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.util.Date
import org.koin.java.KoinJavaComponent
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.repository.ShopRepo
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.data.FormCollectionRepo
import ru.privitro.wrs.event.ShowAlert
import ru.privitro.wrs.manualTasks.ManualTaskViewModel
import ru.privitro.wrs.manualTasks.TaskFilterHelper
import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.manualTasks.data.ManualTasksFilterRoles
import ru.privitro.wrs.manualTasks.data.ManualTasksFilterStatuses
import ru.privitro.wrs.manualTasks.domain.usecases.GetManualTasksFilterRolesUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetManualTasksFilterStatusesUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.SaveManualTaskStatusAndRoleUseCase
import ru.privitro.wrs.manualTasks.event.CloseManualTask
import ru.privitro.wrs.manualTasks.event.StartManualTask
import ru.privitro.wrs.manualTasks.event.UpdateManualTaskComment
import ru.privitro.wrs.net.WrsNet
import ru.privitro.wrs.presenters.BasePresenter
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.tasks.event.SendAnswersFormEvent
import ru.privitro.wrs.util.Logger

/**
 * Presenter of the manual tasks list (ManualTasksFragment). It holds the filter state and the rows
 * shown, starts and closes tasks on the server, and queues a start or close locally when the
 * server can't take it. The view may be null: ChecklistsListActivity closes tasks through a
 * presenter that no view is attached to.
 */
class ManualTasksPresenter(
    private val formCollectionRepo: FormCollectionRepo
) : BasePresenter<TasksView>() {

    /**
     * The field is private, so outside code reaches the filter only through the properties and
     * setters of this class. It also owns the TaskFilterHelper that carries the date range.
     */
    private val filter = ManualTasksFilterViewModel(TaskFilterHelper())

    /**
     * Koin resolves each of these lazily on first use, not when the presenter is built.
     */
    private val shopRepo: ShopRepo by KoinJavaComponent.inject(ShopRepo::class.java)
    private val saveManualTaskStatusAndRoleUseCase: SaveManualTaskStatusAndRoleUseCase by
        KoinJavaComponent.inject(SaveManualTaskStatusAndRoleUseCase::class.java)
    private val getFilterStatusesUseCase: GetManualTasksFilterStatusesUseCase by
        KoinJavaComponent.inject(GetManualTasksFilterStatusesUseCase::class.java)
    private val getFilterRolesUseCase: GetManualTasksFilterRolesUseCase by
        KoinJavaComponent.inject(GetManualTasksFilterRolesUseCase::class.java)

    /**
     * The rows shown. The view's adapter holds this same list, so rows are replaced in place.
     */
    val data: ArrayList<ManualTaskViewModel> = ArrayList()

    /**
     * True while the search text is a task server id, as set by goToTargetTask.
     */
    private var isSearchById = false

    /**
     * Written only by updateManualTask; the view observes the read-only updateManualTaskEvent.
     */
    private val _updateManualTaskEvent = MutableLiveData<Event<Int>>()

    /**
     * Carries the row position of an updated task, or -1 when the task is not in the list.
     */
    val updateManualTaskEvent: LiveData<Event<Int>> = _updateManualTaskEvent

    /**
     * These properties write to the filter and nothing more. The list changes only after the next
     * initData call.
     */
    var tagNew: Boolean
        get() = filter.tagNew
        set(value) { filter.tagNew = value }
    var tagInProgress: Boolean
        get() = filter.tagInProgress
        set(value) { filter.tagInProgress = value }
    var tagClosed: Boolean
        get() = filter.tagClosed
        set(value) { filter.tagClosed = value }
    var tagMissed: Boolean
        get() = filter.tagMissed
        set(value) { filter.tagMissed = value }
    var tagUrgent: Boolean
        get() = filter.tagUrgent
        set(value) { filter.tagUrgent = value }
    var tagRoleAssigned: Boolean
        get() = filter.tagRoleAssigned
        set(value) { filter.tagRoleAssigned = value }
    var tagRoleDoing: Boolean
        get() = filter.tagRoleDoing
        set(value) { filter.tagRoleDoing = value }
    var tagRoleWatching: Boolean
        get() = filter.tagRoleWatching
        set(value) { filter.tagRoleWatching = value }
    var tagTypeCommon: Boolean
        get() = filter.tagTypeCommon
        set(value) { filter.tagTypeCommon = value }
    var tagTypePhoto: Boolean
        get() = filter.tagTypePhoto
        set(value) { filter.tagTypePhoto = value }
    var tagTypeRecountOfGoods: Boolean
        get() = filter.tagTypeRecountOfGoods
        set(value) { filter.tagTypeRecountOfGoods = value }
    var tagTypeUnsoldGoods: Boolean
        get() = filter.tagTypeUnsoldGoods
        set(value) { filter.tagTypeUnsoldGoods = value }
    var tagTypeEquipment: Boolean
        get() = filter.tagTypeEquipment
        set(value) { filter.tagTypeEquipment = value }
    var tagTypeMetersData: Boolean
        get() = filter.tagTypeMetersData
        set(value) { filter.tagTypeMetersData = value }
    var tagTypeForms: Boolean
        get() = filter.tagTypeForms
        set(value) { filter.tagTypeForms = value }
    var tagTypePricePrint: Boolean
        get() = filter.tagTypePricePrint
        set(value) { filter.tagTypePricePrint = value }
    var tagTypeAddExpirationDate: Boolean
        get() = filter.tagTypeAddExpirationDate
        set(value) { filter.tagTypeAddExpirationDate = value }
    var tagTypeCheckExpirationDate: Boolean
        get() = filter.tagTypeCheckExpirationDate
        set(value) { filter.tagTypeCheckExpirationDate = value }
    /**
     * initData sends this level to TaskDb as a list through getAsLevelsList.
     */
    var tagExecutorLevel: ExecutorLevel
        get() = filter.executorLevel
        set(value) { filter.executorLevel = value }
    /**
     * The three search strings go to the TaskDb query unchanged.
     */
    var searchByExecutor: String
        get() = filter.searchByExecutor
        set(value) { filter.searchByExecutor = value }
    var searchByAuthor: String
        get() = filter.searchByAuthor
        set(value) { filter.searchByAuthor = value }
    var searchByObserver: String
        get() = filter.searchByObserver
        set(value) { filter.searchByObserver = value }

    /**
     * On the first attach the saved status and role filters are restored and, when the view was
     * opened for one task, the list is narrowed to that task.
     */
    override fun onFirstViewAttach() {
        // A null result leaves the current tags as they are. Otherwise each tag follows its
        // presence in the saved list; for example, a saved list holding only OPEN's text gives
        // tagNew true and both tagInProgress and tagClosed false.
        getFilterStatusesUseCase.execute()?.let { statuses ->
            filter.tagNew = statuses.contains(ManualTasksFilterStatuses.OPEN.text)
            filter.tagInProgress = statuses.contains(ManualTasksFilterStatuses.IN_PROGRESS.text)
            filter.tagClosed = statuses.contains(ManualTasksFilterStatuses.CLOSED.text)
        }
        // Roles are restored the same way: each role tag is on only when its text is in the saved
        // list.
        getFilterRolesUseCase.execute()?.let { roles ->
            filter.tagRoleAssigned = roles.contains(ManualTasksFilterRoles.AUTHOR.text)
            filter.tagRoleDoing = roles.contains(ManualTasksFilterRoles.EXECUTOR.text)
            filter.tagRoleWatching = roles.contains(ManualTasksFilterRoles.OBSERVER.text)
        }
        // With no view attached, both the target task and the filter view are skipped. A
        // targetTaskId of 0 or less means there is no target.
        view?.let { view ->
            if (view.targetTaskId > 0) {
                goToTargetTask(view.targetTaskId)
            }
            view.initFiltersView()
        }
    }

    /**
     * Reloads the rows from TaskDb with the current filters and hands them to the view.
     */
    fun initData() {
        // onInit runs before the query, and the query itself runs on the calling thread.
        view?.onInit()
        val filterHelper = filter.filterHelper
        // The arguments are positional and must follow TaskDb's parameter order. The date range in
        // filterHelper counts only after setApplied(true); until then null is passed, and
        // setFromDate and setToDate have no effect on the rows.
        val tasks = TaskDb.getInstance().getAllManualWithExecutableTasks(
            filter.getRole(),
            filter.getStatusTags(),
            filter.getTaskTypeTags(),
            filter.isMissed(),
            filter.searchQuery,
            filter.executorLevel.getAsLevelsList(),
            if (filterHelper.isApplied) filterHelper else null,
            false,
            isSearchById,
            false,
            filter.isUrgent(),
            filter.searchByExecutor,
            filter.searchByAuthor,
            filter.searchByObserver,
            null,
            null,
            0
        )
        // The list is cleared before refilling. A null result from TaskDb leaves it empty, and
        // null entries are dropped.
        data.clear()
        tasks?.filterNotNull()?.let { data.addAll(it) }
        view?.initData("", "", "")
    }

    /**
     * Submitting a query ends any search by server id, reloads at once and takes focus off the
     * search view.
     */
    fun submitQueryText(query: String) {
        isSearchById = false
        filter.searchQuery = query
        initData()
        view?.clearSearchViewFocus()
    }

    /**
     * Unlike submitQueryText, this does not reload; the caller decides when to call initData.
     */
    fun resetSearchQuery() {
        isSearchById = false
        filter.searchQuery = ""
    }

    /**
     * Narrows the list to the task with this server id; the caller reloads the data.
     */
    fun goToTargetTask(taskServerId: Long) {
        // For id 1234 the search text becomes "1234" and isSearchById becomes true, so the next
        // initData passes both to TaskDb.
        isSearchById = true
        filter.searchQuery = taskServerId.toString()
    }

    /**
     * This also ends a search by id. The view is told to reset its dates and redraw its filters,
     * but the list is reloaded only by initData.
     */
    fun resetFilters() {
        isSearchById = false
        filter.resetFilters()
        view?.resetFilterDate()
        view?.setFilterView()
    }

    fun setFromDate(date: Date?) {
        // The date is stored as epoch milliseconds, and null clears the lower bound. Either bound
        // is used only once setApplied(true) has been called.
        filter.filterHelper.createdFrom = date?.time
    }

    fun setToDate(date: Date?) {
        filter.filterHelper.createdTo = date?.time
    }

    fun setApplied(isApplied: Boolean) {
        filter.filterHelper.isApplied = isApplied
    }

    fun saveStatusesAndRoles() {
        // Only the role and status tags are saved; type tags, search text and dates are not
        // passed.
        saveManualTaskStatusAndRoleUseCase.execute(filter.getRole(), filter.getStatusTags())
    }

    fun getShop(shopId: Long): Shop? = shopRepo.getShopById(shopId)

    fun clearFormQueue() {
        // There is no observeOn, so both callbacks run on the io scheduler, and a failure is only
        // logged.
        compositeDisposable.add(
            formCollectionRepo.clearFormQueue()
                .subscribeOn(Schedulers.io())
                .subscribe({}, { e -> Logger.l("clearing form queue failed: " + e.message) })
        )
    }

    /**
     * The comment is stored locally, and the queue sends it with the next sync.
     */
    fun updateComment(position: Int, text: String) {
        // A position at or past the end of the list posts nothing.
        if (position < data.size) {
            val task = data[position]
            EventBus.getDefault().post(
                UpdateManualTaskComment(task.childTaskId, task.serverId.toLong(), text, position)
            )
        }
    }

    fun updateDeadlineDate(newDeadlineDate: Long, taskId: Long) {
        // Every row whose server id matches is changed in place and redrawn, and a row whose
        // serverId is null never matches. TaskDb is not written here.
        data.forEachIndexed { position, task ->
            if (task.serverId?.toLong() == taskId) {
                task.setTaskDeadline(newDeadlineDate)
                view?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Rereads one row from TaskDb and reports its position, -1 when the task is not in the list.
     */
    fun updateManualTask(executableTaskId: Long, parentTaskId: Long) {
        val position = data.indexOfFirst { it.childTaskId == executableTaskId }
        if (position >= 0) {
            // The row is replaced but not redrawn here; the view learns of it only through the
            // event. For example, a match at index 3 posts Event(3), while no match posts
            // Event(-1) and replaces nothing.
            data[position] = TaskDb.getInstance().getManualWithExecutableTask(parentTaskId, executableTaskId)
        }
        // LiveData.setValue must be called on the main thread.
        _updateManualTaskEvent.value = Event(position)
    }

    /**
     * Sends the form answers; the task is closed after they are accepted.
     */
    fun updateSendAnswersAndClose(event: SendAnswersFormEvent) {
        // The send runs on the io scheduler and both callbacks run on the main thread. Success
        // reaches the view only when event.event is not null, while the error callback passes
        // event.event as it is, null included.
        compositeDisposable.add(
            formCollectionRepo.sendForm(event)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event.event?.let { view?.successSendingAnswers(it) } },
                    { view?.onErrorWhileSendingAnswers(event.event) }
                )
        )
    }

    /**
     * Starts the task on the server. A 409 stores the server's copy, and any failure other than
     * 400, 401 and 404 queues the start. After a successful start a task of a special type opens
     * its own screen.
     */
    fun startManualTask(context: Context, event: StartManualTask) {
        // Both callbacks turn the loading indicator off before doing anything else.
        view?.showLoading(true)
        WrsNet.getSession().startExecutableTask(event.executableTaskId, event.body, object : Callback<ExecutableTask> {
            override fun success(executableTask: ExecutableTask?, response: Response?) {
                view?.showLoading(false)
                // A success with any status other than 200, or with a null body, only hides
                // loading; nothing is stored or opened.
                if (response != null && response.status == HttpURLConnection.HTTP_OK && executableTask != null) {
                    TaskDb.getInstance().updateExecutableTaskSingle(executableTask, event.parentTaskId, true)
                    // The row is reread before the task screen opens, so the list already shows
                    // what the server returned.
                    updateRow(event.position, event.parentTaskId, event.executableTaskId)
                    openTaskScreen(event)
                }
            }

            override fun failure(error: RetrofitError?) {
                Logger.l("starting tasks Failed")
                view?.showLoading(false)
                // A failure with no response, such as a network error, gives a null status and
                // falls to the else branch, so the start is queued.
                when (error?.response?.status) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> EventBus.getDefault().post(ReauthRequired())
                    HttpURLConnection.HTTP_BAD_REQUEST -> EventBus.getDefault().post(
                        ShowAlert(context.getString(R.string.fpa_manual_task_start_error, event.showTaskId))
                    )
                    HttpURLConnection.HTTP_NOT_FOUND ->
                        EventBus.getDefault().post(ShowAlert(R.string.fpa_manual_task_start_error_no_id))
                    HttpURLConnection.HTTP_CONFLICT -> {
                        Logger.l("updating executable task, error -> 409 Conflict")
                        // The 409 body is read as the server's current task and stored like a
                        // successful reply, but no screen opens.
                        val task = error.getBodyAs(ExecutableTask::class.java) as ExecutableTask
                        TaskDb.getInstance().updateExecutableTaskSingle(task, event.parentTaskId, true)
                        updateRow(event.position, event.parentTaskId, event.executableTaskId)
                    }
                    else -> {
                        // The last argument is 0 here, while addManualTaskInQueue passes 1 for a
                        // close.
                        TaskDb.getInstance().addChildStatusToQueue(
                            event.executableTaskId, event.parentTaskId, event.body.version, 0
                        )
                        TaskDb.getInstance().updateStartOrCloseDate(
                            event.executableTaskId, event.body.startDate, event.body.finishDate
                        )
                        // The comment is queued only when present, whereas the close path queues
                        // it without this check.
                        if (event.body.comment != null) {
                            TaskDb.getInstance().addChildCommentToQueue(
                                event.executableTaskId, event.body.version, event.body.comment
                            )
                        }
                        // Rereading the row after the local writes lets the list show the queued
                        // state before any sync.
                        updateRow(event.position, event.parentTaskId, event.executableTaskId)
                        view?.showExecuteToQueueMessage(event.showTaskId)
                    }
                }
            }
        })
    }

    /**
     * Closes the task on the server. A closed recount response shows its dialog, a 409 stores
     * the server's copy, and any failure other than 400, 401 and 404 queues the close. With
     * showReview the review dialog follows a successful close.
     */
    fun closeManualTask(context: Context, event: CloseManualTask, showReview: Boolean) {
        view?.showLoading(true)
        WrsNet.getSession().closeExecutableTask(event.executableTaskId, event.body, object : Callback<ExecutableTask> {
            override fun success(executableTask: ExecutableTask?, response: Response?) {
                view?.showLoading(false)
                // As with a start, any status other than 200, or a null body, just hides loading.
                if (response != null && response.status == HttpURLConnection.HTTP_OK && executableTask != null) {
                    TaskDb.getInstance().updateExecutableTaskSingle(executableTask, event.parentTaskId, true)
                    updateRow(event.position, event.parentTaskId, event.executableTaskId)
                    // The review dialog follows only a 200 close; neither a 409 nor a queued close
                    // opens it.
                    if (showReview) {
                        view?.openReviewDialog()
                    }
                }
            }

            override fun failure(error: RetrofitError?) {
                Logger.l("closing tasks Failed")
                view?.showLoading(false)
                // No response means a null status, which goes to addManualTaskInQueue like any
                // other code not listed here.
                when (error?.response?.status) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> EventBus.getDefault().post(ReauthRequired())
                    HttpURLConnection.HTTP_BAD_REQUEST -> {
                        // For a 400, both recount types get their own dialog, and every other type
                        // gets an alert naming the task by showTaskId.
                        if (event.taskTypeE == TaskTypeE.MANUAL_RECOUNT || event.taskTypeE == TaskTypeE.AUTO_RECOUNT) {
                            view?.showRecountResponseClosedDialog()
                        } else {
                            EventBus.getDefault().post(
                                ShowAlert(context.getString(R.string.fpa_manual_task_execute_close_no_attachments, event.showTaskId))
                            )
                        }
                    }
                    HttpURLConnection.HTTP_NOT_FOUND ->
                        EventBus.getDefault().post(ShowAlert(R.string.fpa_manual_task_start_error_no_id))
                    HttpURLConnection.HTTP_CONFLICT -> {
                        Logger.l("updating executable task, error -> 409 Conflict")
                        val task = error.getBodyAs(ExecutableTask::class.java) as ExecutableTask
                        TaskDb.getInstance().updateExecutableTaskSingle(task, event.parentTaskId, true)
                        updateRow(event.position, event.parentTaskId, event.executableTaskId)
                    }
                    else -> addManualTaskInQueue(context, event)
                }
            }
        })
    }

    /**
     * Queues the close with its comment, so the next sync sends it, and shows the row as closed.
     */
    fun addManualTaskInQueue(context: Context, event: CloseManualTask) {
        // Status, dates and comment are written before the alert and the row reread, so the reread
        // row already holds them. The method is public, so it can also be called without a server
        // attempt.
        TaskDb.getInstance().addChildStatusToQueue(event.executableTaskId, event.parentTaskId, event.body.version, 1)
        TaskDb.getInstance().updateStartOrCloseDate(event.executableTaskId, event.body.startDate, event.body.finishDate)
        TaskDb.getInstance().addChildCommentToQueue(event.executableTaskId, event.body.version, event.body.comment)
        EventBus.getDefault().post(
            ShowAlert(context.getString(R.string.fpa_manual_task_execute_close_to_queue, event.showTaskId))
        )
        updateRow(event.position, event.parentTaskId, event.executableTaskId)
    }

    /**
     * A null position, or one at or past the end, skips both the reread and the redraw. The TaskDb
     * write is already done, so the row shows it after the next initData. For example, position 5
     * with five rows is skipped.
     */
    private fun updateRow(position: Int?, parentTaskId: Long, executableTaskId: Long) {
        if (position != null && position < data.size) {
            data[position] = TaskDb.getInstance().getManualWithExecutableTask(parentTaskId, executableTaskId)
            view?.updateTask(position)
        }
    }

    /**
     * The same screens ManualTasksFragment opens for a task of these types that is in progress.
     */
    private fun openTaskScreen(event: StartManualTask) {
        // A local copy of view is taken once, and with no view attached no screen opens.
        val view = view ?: return
        when (event.taskTypeE) {
            // The third argument is true only for MANUAL_RECOUNT.
            TaskTypeE.MANUAL_RECOUNT, TaskTypeE.AUTO_RECOUNT -> view.openRecountTask(
                event.shopId, event.executableTaskId, event.taskTypeE == TaskTypeE.MANUAL_RECOUNT, false
            )
            TaskTypeE.UNSOLD_GOODS ->
                view.openUnsoldGoods(event.shopId, event.executableTaskId, event.parentTaskId, false, false)
            TaskTypeE.EQUIPMENT ->
                view.openEquipmentsTask(event.shopId, event.executableTaskId, event.parentTaskId, false, false)
            // METER passes parentTaskId before executableTaskId, the reverse of the order in the
            // UNSOLD_GOODS and EQUIPMENT calls.
            TaskTypeE.METER ->
                view.openMetersData(event.shopId, event.parentTaskId, event.executableTaskId, false)
            // PRINT_PRICE_TAGS and ADD_EXPIRATION_DATE get no shopId, CHECK_EXPIRATION_DATE takes
            // it last, and any other type opens nothing.
            TaskTypeE.PRINT_PRICE_TAGS -> view.openPricePrinting(event.executableTaskId, event.parentTaskId)
            TaskTypeE.ADD_EXPIRATION_DATE ->
                view.openAddExpirationDateGoods(event.executableTaskId, event.parentTaskId, false)
            TaskTypeE.CHECK_EXPIRATION_DATE ->
                view.openCheckExpirationDateGoods(event.executableTaskId, event.parentTaskId, false, event.shopId)
            else -> {}
        }
    }
}
