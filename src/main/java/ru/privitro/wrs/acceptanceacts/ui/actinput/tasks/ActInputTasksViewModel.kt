/*
 * Serves one section of an act and its tasks to the screen, and passes task edits to
 * LocalActsInteract. The section LiveData comes straight from the interactor for the act uid and
 * section id that Factory passes in. The task list is exposed through a MediatorProxy and has no
 * source until reloadTasks attaches one that loads and sorts the section's tasks on the IO
 * dispatcher. The update methods launch in viewModelScope and do not touch tasksProxy.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.tasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.inject

import ru.privitro.wrs.acceptanceacts.common.livedata.MediatorProxy
import ru.privitro.wrs.acceptanceacts.domain.common.sortForUser
import ru.privitro.wrs.acceptanceacts.domain.interactors.LocalActsInteract
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActSection
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActTask
import ru.privitro.wrs.acceptanceacts.ui.BaseViewModel

class ActInputTasksViewModel(private val actUid: String, private val sectionId: String) :
    BaseViewModel() {

    //Фабрика с передачей параметров в конструктор
    class Factory(
        private val actUid: String,
        private val sectionId: String
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked; the result is always an ActInputTasksViewModel cast to T.
            return ActInputTasksViewModel(actUid, sectionId) as T
        }
    }

    /**
     * Declared before section, whose initializer reads it while the ViewModel is being
     * constructed.
     */
    private val localActsInteract: LocalActsInteract by inject()

// источник задач подключается через MediatorProxy
private val tasksProxy = MediatorProxy<List<LocalActTask>>()
// публичные поля для отображения
val section: LiveData<LocalActSection> = localActsInteract.getSectionLiveData(actUid, sectionId)
/**
 * Emits only after reloadTasks has set a source on the proxy.
 */
val tasks: LiveData<List<LocalActTask>> = tasksProxy.mediatorLiveData
// обновление задачи
    fun updateTaskFact(task: LocalActTask, fact: Long?) {
        // Runs in viewModelScope, so an unfinished update is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            localActsInteract.updateTaskFact(task, fact)
        }
    }

    fun updateTaskComment(task: LocalActTask, comment: String?) {
        viewModelScope.launch {
            localActsInteract.updateTaskComment(task, comment)
        }
    }

    fun updateTaskDpAccept(task: LocalActTask, dpAccept: Boolean) {
        viewModelScope.launch {
            localActsInteract.updateTaskDpAccept(task, dpAccept)
        }
    }
    // загрузка задач раздела
    fun reloadTasks() {
        // задачи сортируются для показа пользователю
        tasksProxy.setSource(liveData(Dispatchers.IO) {
            // Each reloadTasks call replaces the proxy source with a new liveData block that emits
            // the sorted list once.
            val tasks = localActsInteract.getSectionTasks(actUid, sectionId).sortForUser()
            emit(tasks)
        })
    }

}
