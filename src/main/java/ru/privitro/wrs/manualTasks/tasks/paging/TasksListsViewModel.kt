/*
 * Computes a pair of counts off the main thread and publishes it through LiveData. The first value
 * is the author's open and in-progress count from the server, and the second is a local database
 * count.
 */
package ru.privitro.wrs.manualTasks.tasks.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.privitro.wrs.net.wrs.net.RestApiClient
import ru.privitro.wrs.tasks.TaskDb

class TasksListsViewModel(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {

    private val _countsAuthorOpenInProgress = MutableLiveData<Pair<Long, Long>>()
    val countsAuthorOpenInProgress: LiveData<Pair<Long, Long>> = _countsAuthorOpenInProgress

    fun getCountAuthor(isConnectNetwork: Boolean) {
        // This runs on a background dispatcher by default, so the result is posted rather than
        // set.
        viewModelScope.launch(dispatcher) {
            val pair = getCountAuthorOpenInProgress(isConnectNetwork)
            _countsAuthorOpenInProgress.postValue(pair)
        }
    }

    private suspend fun getCountAuthorOpenInProgress(isConnectNetwork: Boolean): Pair<Long, Long> {
        //offline
        val local = TaskDb.getInstance().getAllNotClosedManualTasksCount(false).toLong()

        // When offline, the server count is reported as 0 and the local count is still returned.
        if (!isConnectNetwork) return Pair(0L, local)

        //server
        return try {
            // A missing API client, an unsuccessful response, a missing body or an exception each
            // make the server count 0, and the local count is kept.
            val authorOpenInProgress = RestApiClient.getApiInterface()?.getCountTask()?.run {
                if (isSuccessful) {
                    body()?.authorOpenInProgressCount ?: 0L
                } else {
                    0L
                }
            } ?: 0L
            Pair(authorOpenInProgress, local)
        } catch (_: Exception) {
            Pair(0L, local)
        }
    }
}
