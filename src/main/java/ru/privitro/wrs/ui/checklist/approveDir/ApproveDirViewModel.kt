/*
 * Loads the director of a shop as soon as the view model is created and exposes it as Loading,
 * Success or Error states. The screen can then submit a password for approval, using the login
 * from that loaded director. Both operations run on the IO dispatcher inside viewModelScope and
 * publish through postValue. An approval request is ignored until the director load has succeeded.
 */
package ru.privitro.wrs.ui.checklist.approveDir

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.data.remote.model.response.ShopDirectorResponse.DirectorResponse
import ru.privitro.wrs.core.data.repository.ApproveDirRepository
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.LoggingManager

class ApproveDirViewModel(private val shopId: Long, private val repo: ApproveDirRepository) : ViewModel() {

    private val _directorResult = MutableLiveData<Result<DirectorResponse>>()
    val directorResult: LiveData<Result<DirectorResponse>>
        get() {
            return _directorResult
        }

    private val _approveDirResult = MutableLiveData<Result<Unit>>()
    val approveDirResult: LiveData<Result<Unit>>
        get() {
            return _approveDirResult
        }

    init {
        // Starts the director load at construction, so observers of directorResult receive Loading
        // without any explicit call.
        loadDirInfo()
    }

    fun loadDirInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            _directorResult.postValue(Result.Loading)
            // Any Throwable from the repository is logged and turned into Result.Error instead of
            // escaping the coroutine.
            val result = try {
                Result.Success(repo.getDirector(shopId))
            } catch (e: Throwable) {
                LoggingManager.log("runCatchingResult error " + e.message)
                Result.Error(e)
            }

            _directorResult.postValue(result)
        }
    }

    fun approveDir(password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Returns silently, emitting nothing on approveDirResult, when no director value is
            // set yet or it is Loading or Error.
            val currentResult = directorResult.value ?: return@launch
            if (currentResult !is Result.Success) return@launch

            _approveDirResult.postValue(Result.Loading)
            val result = try {
                repo.approveDir(currentResult.data.login, password)
                Result.Success(Unit)
            } catch (e: Throwable) {
                LoggingManager.log("runCatchingResult error " + e.message)
                Result.Error(e)
            }

            _approveDirResult.postValue(result)
        }
    }
}
