/*
 * Drives manual task creation: it fetches the user's rights, stores them, picks a default creation
 * scope and validates it before submitting the task form. After the server returns the created
 * tasks, it groups them by task id and waits briefly for each group. For each group it fetches the
 * task's children, updates equipment inventory and posts an update event. Only after the last
 * group finishes does it ask the view to send attachments. Failures become EventBus snacks, alerts
 * or re-authentication requests, and loading state is switched through the attached view.
 */
package ru.privitro.wrs.manualTasks

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import de.greenrobot.event.EventBus
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.java.KoinJavaComponent
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import ru.fixprice.fpa.android.R
import ru.privitro.barcode.common.CoroutineContextProvider
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired
import ru.privitro.wrs.core.net.model.ExecutableTaskListResponse
import ru.privitro.wrs.core.net.model.TaskListItem
import ru.privitro.wrs.core.net.model.tasks.SimpleTask
import ru.privitro.wrs.core.net.model.tasks.TaskFormBody
import ru.privitro.wrs.data.RightRepo
import ru.privitro.wrs.data.mapToRight
import ru.privitro.wrs.event.ShowAlert
import ru.privitro.wrs.event.ShowSnack
import ru.privitro.wrs.event.UpdateTask
import ru.privitro.wrs.net.WrsNet
import ru.privitro.wrs.presenters.BasePresenter
import ru.privitro.wrs.reporting.data.TaskEquipmentHelper
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.util.Logger

/**
 * Entry point is getUserRights; the task is only sent once rights have been refreshed and
 * checkRights passes.
 */
@StabilityInferred(parameters = 0)
class CreateManualTaskPresenter : BasePresenter<CreateManualTaskView>() {

    /**
     * Both dependencies are resolved lazily through Koin on first access.
     */
    private val taskEquipmentHelper: TaskEquipmentHelper by KoinJavaComponent.inject(TaskEquipmentHelper::class.java)
    private val coroutineContextProvider: CoroutineContextProvider by KoinJavaComponent.inject(
        CoroutineContextProvider::class.java
    )

    /**
     * Null means no photo-type choice was made; true blocks creation when the user lacks the
     * photo-report right.
     */
    var photoTypeRb : Boolean? = null

    fun getUserRights(
        ctHelper: CreateTaskHelper,
        taskFormBody: TaskFormBody,
        context: Context,
    ) {
        WrsNet.getSession().getUserRights(object : Callback<HashMap<String, Boolean>> {

            override fun success(hashMap: HashMap<String, Boolean>?, response: Response) {
                // A null body ends the flow silently, leaving the loading state unchanged.
                if (hashMap == null) return
                RightRepo.insertAll(mapToRight(hashMap))

                // The checks run in order and each later match overwrites the earlier one, so the
                // shop scope wins over region, division and task manager when several are allowed.
                if (ctHelper.getSelectedRights() == null) { //выбранные права инициализируются однократно
                    if (RightRepo.canCreateTaskManagers()) {
                        ctHelper.setSelectedRights(Rights.RightsEnum.TASK_MANAGER.value)
                    }
                    if (RightRepo.canCreateDivisions()) {
                        ctHelper.setSelectedRights(Rights.RightsEnum.DIVISION.value)
                    }
                    if (RightRepo.canCreateRegions()) {
                        ctHelper.setSelectedRights(Rights.RightsEnum.REGION.value)
                    }
                    if (RightRepo.canCreateShopDefault()) {
                        ctHelper.setSelectedRights(Rights.RightsEnum.SHOP.value)
                    }
                }

                // The elvis branch runs only when no right was selected, because the let block
                // otherwise yields Unit.
                ctHelper.getSelectedRights()?.let {
                    if (checkRights(it)) {
                        startTaskCreating(taskFormBody, ctHelper, context)
                        return
                    }
                } ?: let {
                    getView()?.showLoading(false)
                    EventBus.getDefault().post(ShowSnack(R.string.fpa_no_responsible_error))
                }
            }

            override fun failure(error: RetrofitError) {
                getView()?.showLoading(false)
                Logger.l("getting account for task creation FAILED")
                try {
                    // If the error carries no HTTP response, reading its status throws, and the
                    // catch block reports no connection instead.
                    Logger.l("error -> " + error.response.status)
                    if (error.response.status == 401) {
                        //возможно протух токен
                        EventBus.getDefault().post(ReauthRequired())
                    } else {
                        EventBus.getDefault().post(ShowSnack(R.string.fpa_new_task_error))
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    EventBus.getDefault().post(ShowSnack(R.string.fpa_no_connection))
                }
            }
        })
    }

    private fun startTaskCreating(
        taskFormBody: TaskFormBody,
        ctHelper: CreateTaskHelper,
        context: Context,
    ) {
        getView()?.showLoading(true)
        WrsNet.getSession().sendTask(taskFormBody, object : Callback<List<SimpleTask>> {

            override fun success(list: List<SimpleTask>?, response: Response) {
                if (list == null)
                    return

                val tasks = list.map {
                    SimpleTaskConverter.convertToTaskListItem(it)
                }

                // The server returns one item per executor, so items sharing an id form one task;
                // a null id forms its own group.
                val groupedTasksByTaskId : Map<Int?, List<TaskListItem>> = tasks.groupBy { it.id }

                val taskDb = TaskDb.getInstance()
                val groupsMutex = Mutex()
                // Counts groups not yet processed; it is decremented under the mutex so that
                // exactly one coroutine sees it reach zero.
                var remainingGroups = groupedTasksByTaskId.size

                groupedTasksByTaskId.entries.forEachIndexed { index, it ->
                    val taskId = it.key
                    val items = it.value

                    // joinToString uses ", " by default, so two items for id 5 with executors A
                    // and B both end up showing "A, B".
                    val executorsFullNames = items.joinToString { task -> task.executorName }

                    items.forEach { taskListItem ->
                        taskListItem.executorName = executorsFullNames
                    }

                    val isLastTask : Boolean = (index + 1 == groupedTasksByTaskId.size)

                    // Each group gets its own coroutine on the IO context, and all of them start
                    // their delays together.
                    presenterScope.launch(coroutineContextProvider.io) {
                        //Ждём репликацию на сервере, чтобы ответ был корректным
                        delay(SERVER_REPLICATION_DELAY_MILLIS)
                        groupsMutex.withLock {
                            // The mutex serialises the calls, so the final group to get the lock
                            // is the one treated as last, whatever its position in the map.
                            successfullyCreateTask(taskId, --remainingGroups == 0, ctHelper, taskDb!!)
                        }
                    }
                }

                // The sync worker is started only when it is not already running, which avoids
                // queuing a duplicate.
                if (!ManualTaskSyncWorker.isWorkInProgress(context)) {
                    ManualTaskSyncWorker.startWorker(context)
                }
            }

            override fun failure(error: RetrofitError) {
                failureCreateTask(error)
            }
        })
    }

    /**
     * A null task id skips all follow-up work, including the final attachments step if that group
     * was last.
     */
    private fun successfullyCreateTask(taskId : Int?, isLastTask: Boolean, ctHelper: CreateTaskHelper, taskDb: TaskDb){
        Logger.l("task created successfully")
        taskId?.let { id ->
            Logger.l("task Id -> $id")

            ctHelper.addCreatedTaskId(id.toLong())
            // The attachment step is reached only from this success callback, so if the last
            // group's children request fails, sendAttachments is never called.
            WrsNet.getSession().getTaskChildrenSync(id.toLong(), 1, 0, object : Callback<ExecutableTaskListResponse> {

                override fun success(tasksResponse: ExecutableTaskListResponse?, response: Response) {
                    tasksResponse?.let {
                        // Inventory updates run in a new IO scope that is not tied to the
                        // presenter's lifecycle.
                        taskEquipmentHelper.updateInventory(CoroutineScope(Dispatchers.IO), it.tasks!!, id.toLong())
                    }
                    if (isLastTask) {
                        finishCreating()
                    }
                }

                override fun failure(error: RetrofitError) = failureCreateTask(error)
            })
            // Posting it sticky lets subscribers that register later still receive the update for
            // this id.
            EventBus.getDefault().postSticky(UpdateTask(id))
        }
    }

    private fun finishCreating() {
        getView()?.apply {
            showLoading(true)
            // Network callbacks may arrive off the main thread, so the view call is posted to the
            // main looper.
            Handler(Looper.getMainLooper()).post {
                sendAttachments()
            }
        }
    }

    private fun failureCreateTask(e: RetrofitError) {
        getView()?.showLoading(false)
        Logger.l("task creation FAILED")

        try {
            // A timeout is treated as possibly handled by the server, so the view shows the
            // handled state rather than an error.
            if (e.cause is SocketTimeoutException) {
                onTimeOut()
                return
            }
            Logger.l("error -> " + e.response.status)
            // A 400 without the deadline header message produces no snack, only the hidden loader.
            if (e.response.status == 400) {
                if (e.response.headers.find { it.name == ERROR_MESSAGE_HEADER }?.value == INCORRECT_DEADLINE_X_MESSAGE) {
                    EventBus.getDefault().post(ShowSnack(R.string.fpa_error_INCORRECT_DEADLINE))
                }
            } else {
                if (e.response.status != 401) {
                    EventBus.getDefault().post(ShowSnack(R.string.fpa_new_task_error))
                } else {
                    EventBus.getDefault().post(ReauthRequired())
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            EventBus.getDefault().post(ShowSnack(R.string.fpa_no_connection))
        }
    }

    private fun onTimeOut() {
        getView()?.showRequestHandled()
    }

    fun canCreatePhotoTask() : Boolean {
        return RightRepo.getRightValueByKey("createPhotoReportTask")
    }

    /**
     * Without the common creating right, the user sees a dialog and nothing else is checked.
     */
    private fun checkRights(selectedRight: Int): Boolean {
        val creatingRight = RightRepo.isCommonCreatingRight()
        if (!creatingRight) {
            getView()?.showLoading(false)
            getView()?.showNoCreatingPermissionsDialog()
            return false
        }

        val isRightCorrect = when (selectedRight) {
            Rights.CREATE_TASK_SHOP -> RightRepo.canCreateShopDefault()
            Rights.CREATE_TASK_REG -> RightRepo.canCreateRegions()
            Rights.CREATE_TASK_DIV -> RightRepo.canCreateDivisions()
            Rights.CREATE_TASK_TM -> RightRepo.canCreateTaskManagers()
            else -> true
        }

        if (!isRightCorrect) {
            getView()?.showLoading(false)
            EventBus.getDefault().post(ShowAlert(R.string.fpa_manual_tasks_no_permissions_create))
        }

        // A true photo choice without the photo-report right fails the check even when the scope
        // right is valid.
        if (!canCreatePhotoTask() && photoTypeRb != null) {
            if (photoTypeRb!!) {
                getView()?.showLoading(false)
                EventBus.getDefault().post(ShowAlert(R.string.fpa_manual_tasks_no_permissions_create))
                return false
            }
        }

        return isRightCorrect
    }

    /**
     * The header name and message text must match the server's 400 response exactly for the
     * deadline snack to appear.
     */
    private companion object {
        private const val ERROR_MESSAGE_HEADER = "x-error-message"
        private const val INCORRECT_DEADLINE_X_MESSAGE = "deadlineDate can't be in the past"
        /**
         * Wait time, in milliseconds, applied before each created task's children are fetched.
         */
        private const val SERVER_REPLICATION_DELAY_MILLIS = 3000L
    }
}
