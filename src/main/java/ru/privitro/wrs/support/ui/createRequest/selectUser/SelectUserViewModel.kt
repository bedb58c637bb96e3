/*
 * Drives the user picker. Each query passed to search feeds a switchMap that fetches users for
 * that query and fieldId, emitting Loading and then Success or Error. The stream goes to userList,
 * and the screen reads it through userListLiveData.
 */
package ru.privitro.wrs.support.ui.createRequest.selectUser

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.support.domain.model.User
import ru.privitro.wrs.support.repository.SupportRepository
import ru.privitro.wrs.support.util.MediatorProxy
import ru.privitro.wrs.support.util.SearchLiveData

class SelectUserViewModel(
    private val fieldId: String,
    private val repository: SupportRepository
) : ViewModel() {

    private val userQuery = SearchLiveData()
    private val userList = MediatorProxy<Result<List<User>>>()

    val userListLiveData: LiveData<Result<List<User>>>
        get() = userList.getLiveData()

    init {
        // Builds the pipeline at creation, so a query set later already has a consumer.
        loadUsers()
    }

    fun loadUsers() {
        // Each call replaces the source with a new chain. Because of switchMap, only the newest
        // query's LiveData feeds the list, so results from an earlier query are dropped.
        userList.source =
            userQuery.switchMap {
                liveData {
                    emit(Result.Loading)
                    // Failures are logged and delivered as an error result
                    val result: Result<List<User>> = try {
                        // it is the query value emitted by userQuery.
                        Result.Success(repository.getUsersForPicker(it, fieldId))
                    } catch (e: Throwable) {
                        LoggingManager.log("runCatchingResult error ${e.message}")
                        Result.Error(e)
                    }
                    emit(result)
                }
            }
    }

    fun search(query: String) {
        userQuery.setQuery(query)
    }
}
