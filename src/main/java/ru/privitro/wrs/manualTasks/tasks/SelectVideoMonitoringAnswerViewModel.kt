/*
 * Loads the answer options for one video-monitoring type from the DAO on the injected dispatcher
 * and exposes them as LiveData, with the currently chosen answer flagged bold. When the user picks
 * an option, setSortId writes that answer to the child task and then broadcasts TaskDbSync.
 */
package ru.privitro.wrs.manualTasks.tasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.data.DbsHolder
import ru.privitro.wrs.model.AnswersVideoMonitoringUI
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.tasks.event.TaskDbSync

/**
 * typeId selects which answers are loaded, selectedAnswerId only decides which one is bold, and
 * childTaskId is the task the picked answer is written to.
 */
class SelectVideoMonitoringAnswerViewModel(
    private val typeId: Long,
    private val selectedAnswerId: Long,
    private val childTaskId: Long,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {

    private val _listAnswers = MutableLiveData<List<AnswersVideoMonitoringUI>>()
    val listAnswers: LiveData<List<AnswersVideoMonitoringUI>> = _listAnswers

    init {
        viewModelScope.launch(dispatcher) {
            // postValue is needed because this runs off the main thread; a null list becomes empty
            // and null entries are dropped. With selectedAnswerId 5 and answers 3 and 5, only 5
            // gets isBold.
            _listAnswers.postValue(DbsHolder.videoMonitoringEventsDao.getAllAnswers(typeId = typeId)
                .orEmpty().filterNotNull()
                .map {
                    AnswersVideoMonitoringUI(
                        answerId = it.answerId,
                        name = it.answerName,
                        isBold = it.answerId == selectedAnswerId
                    )
                })
        }
    }

    fun setSortId(answerId: Long, name: String) {
        // The task's screen reloads (TaskDbSync) once the answer is stored. The write runs outside
        // viewModelScope, which the sheet's dismissal cancels.
        CoroutineScope(dispatcher).launch {
            TaskDb.getInstance().updateExecutableTaskInfoVideoMonitoring(
                answerId, name, childTaskId
            )
            EventBus.getDefault().post(TaskDbSync())
        }
    }
}
