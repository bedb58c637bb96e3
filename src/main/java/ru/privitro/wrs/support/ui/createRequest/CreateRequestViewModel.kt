/*
 * Holds the state of the create-request screen. On construction it loads the request type's fields
 * into a proxied LiveData, reporting progress through networkState. It also forwards actions
 * raised by the fields as one-shot events. createRequest submits the answers, turns success or
 * failure into ShowResultDialogData for the result dialog, then enqueues a cache cleanup.
 * getFieldByViewId lets the view look up a loaded field by its view id.
 */
package ru.privitro.wrs.support.ui.createRequest

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.call
import ru.privitro.wrs.core.livedata.post
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.domain.exception.JiraResponseException
import ru.privitro.wrs.support.domain.exception.StringResException
import ru.privitro.wrs.support.domain.interactor.CreateRequestInteractor
import ru.privitro.wrs.support.domain.model.FieldAction
import ru.privitro.wrs.support.domain.model.FieldAnswer
import ru.privitro.wrs.support.ui.field.controller.JiraField
import ru.privitro.wrs.support.util.MediatorProxy
import ru.privitro.wrs.support.worker.CacheCleanWorker

class CreateRequestViewModel(
    private val appContext: Context,
    private val requestTypeId: Int,
    private val sdId: Long,
    private val interactor: CreateRequestInteractor
) : ViewModel() {

    /**
     * Read once at construction; later changes to the user name are not picked up.
     */
    private val reporterName = MutableLiveData(interactor.getUserName())
    private val networkState = MutableLiveData<NetworkState>()
    private val requestTypeFields = MediatorProxy<Event<List<JiraField<out View>>>>()

    private val _fieldActionEvent = MutableLiveData<Event<FieldAction>>()
    private val _showResultDialogEvent = MutableLiveData<Event<ShowResultDialogData>>()

    val reporterNameLiveData: LiveData<String> get() = reporterName
    val networkStateLiveData: LiveData<NetworkState> get() = networkState
    val requestTypeFieldsLiveData: LiveData<Event<List<JiraField<out View>>>> get() = requestTypeFields.getLiveData()
    val fieldActionEvent: LiveData<Event<FieldAction>> get() = _fieldActionEvent
    val showResultDialogEvent: LiveData<Event<ShowResultDialogData>> get() = _showResultDialogEvent

    init {
        // The liveData builder runs its block only when that LiveData becomes active, so the
        // actual load starts on observation, not here.
        loadFields()
    }

    fun loadFields() {
        val source = liveData<Event<List<JiraField<out View>>>> {
            networkState.postValue(NetworkState.LOADING)
            try {
                val fields = interactor.getRequestTypeFields(
                    sdId = sdId.toInt(),
                    requestTypeId = requestTypeId
                ) { _fieldActionEvent.call(it) }
                emit(Event(fields))
                networkState.postValue(NetworkState.SUCCESS)
            } catch (e: Throwable) {
                // Any failure becomes ERROR carrying the throwable, and nothing is emitted to the
                // fields LiveData.
                networkState.postValue(NetworkState.ERROR(e))
            }
        }

        // Each call assigns a fresh source, so calling loadFields again starts a new load.
        requestTypeFields.source = source
    }

    fun createRequest(answers: List<FieldAnswer<out Any>>) {
        viewModelScope.launch {
            networkState.postValue(NetworkState.LOADING)

            val data = try {
                interactor.createRequest(requestTypeId, sdId.toInt(), answers)
                ShowResultDialogData(
                    isSuccess = true,
                    messageRes = R.string.support_create_request_successful
                )
            } catch (e: Exception) {
                ShowResultDialogData(
                    isSuccess = false,
                    messageRes = (e as? StringResException)?.stringRes ?: R.string.support_create_request_exception,
                    cause = (e.cause as? JiraResponseException)?.message
                )
            }

            // SUCCESS is posted in both branches, so it marks only that loading ended; the outcome
            // travels through the dialog event.
            networkState.postValue(NetworkState.SUCCESS)
            _showResultDialogEvent.post(data)

            // Runs after every attempt, whether it succeeded or failed.
            CacheCleanWorker.enqueueOneTime(appContext, true)
        }
    }

    /**
     * Reified T makes the cast real. The result is null when no fields are loaded yet, no field
     * has that view id, or the field is not a T.
     */
    inline fun <reified T> getFieldByViewId(@IdRes viewId: Int): T? = requestTypeFieldsLiveData
        .value
        ?.peekContent()
        ?.find { it.viewId == viewId } as? T

    /**
     * Payload for the result dialog: outcome flag, message resource and optional server error
     * text.
     */
    data class ShowResultDialogData(
        val isSuccess: Boolean,
        @StringRes
        val messageRes: Int,
        val cause: String? = null
    )
}
