package ru.privitro.wrs.support.ui.request

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.call
import ru.privitro.wrs.core.livedata.post
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.domain.exception.StringResException
import ru.privitro.wrs.support.domain.interactor.RequestInteractor
import ru.privitro.wrs.support.domain.model.Attachment
import ru.privitro.wrs.support.domain.model.FieldAction
import ru.privitro.wrs.support.domain.model.RequestUI
import ru.privitro.wrs.support.domain.model.remote.Comment
import ru.privitro.wrs.support.ui.field.controller.JiraField
import ru.privitro.wrs.support.util.FileUtil
import ru.privitro.wrs.support.worker.CacheCleanWorker
import java.io.File

/**
 * Holds the state of one issue screen, keyed by issueKey: loads the request and its paged
 * comments, opens or downloads attachments, and creates comments with attachments.
 */
class RequestViewModel(
    private val appContext: Context,
    private val issueKey: String,
    private val interactor: RequestInteractor
) : ViewModel() {

    companion object {
        /**
         * Passed to interactor.getComments as the page size of the comment list.
         */
        private const val PAGE_SIZE = 10
    }

    private val networkState = MutableLiveData<NetworkState>()
    private val request = MutableLiveData<RequestUI>()
    /**
     * Rebuilt on every new request value, including the reload after createComment; onFieldAction
     * is handed to the fields as their callback, so taps on attachments come back to this class.
     */
    val requestFieldsLiveDataEvent : LiveData<Event<List<JiraField<out View>>>> = request.map {
        Event(interactor.getRequestTypeFields(it, ::onFieldAction))
    }
    /**
     * Pending attachments of the comment being written; null until the first add.
     */
    private val commentAttachments = MutableLiveData<List<Attachment>>()
    private val createCommentNetworkState = MutableLiveData<NetworkState>()
    private val clearCommentField = MutableLiveData<Event<Unit>>()

    private val _showImageAttachmentEvent = MutableLiveData<Event<Pair<List<String>, Int>>>()
    private val _openFileAttachmentEvent = MutableLiveData<Event<DownloadedAttachmentData>>()
    private val _downloadFileEvent = MutableLiveData<Event<Attachment>>()
    private val _showMessageEvent = MutableLiveData<Event<Int>>()
    private val _updateIssueListEvent = MutableLiveData<Event<Unit>>()
    /**
     * Active while a download runs; both onFieldAction and downloadFile check it so only one
     * download runs at a time.
     */
    private var downloadFileJob: Job? = null

    // When set, a cache cleanup is scheduled in onCleared
    private var needCleanCache = false

    /**
     * Kept so that a repeated loadComments cancels the previous collection before starting a new
     * one.
     */
    private var loadCommentsJob: Job? = null

    /**
     * Null until the first PagingData arrives from the interactor.
     */
    private val _pagingCommentsSourceState = MutableStateFlow<PagingData<Comment>?>(null)
    val pagingCommentsSourceState: StateFlow<PagingData<Comment>?> = _pagingCommentsSourceState.asStateFlow()

    /**
     * Set to true after a comment is created and back to false by resetRefresh.
     */
    private val _needRefreshComments = MutableStateFlow(false)
    val needRefreshComments: StateFlow<Boolean> = _needRefreshComments.asStateFlow()

    /**
     * Both calls launch separate coroutines, so the request and the comments load at the same
     * time.
     */
    init {
        loadRequest()
        loadComments()
    }

    fun getNetworkStateLiveData(): LiveData<NetworkState> = networkState

    fun getRequestLiveData(): LiveData<RequestUI> = request

    fun getCommentAttachmentsLiveData(): LiveData<List<Attachment>> = commentAttachments

    fun getCreateCommentNetworkStateLiveData(): LiveData<NetworkState> = createCommentNetworkState

    fun getClearCommentFieldEvent(): LiveData<Event<Unit>> = clearCommentField

    fun getShowImageAttachmentEvent(): LiveData<Event<Pair<List<String>, Int>>> = _showImageAttachmentEvent
    fun getOpenFileAttachmentEvent(): LiveData<Event<DownloadedAttachmentData>> = _openFileAttachmentEvent
    fun getDownloadFileEvent(): LiveData<Event<Attachment>> = _downloadFileEvent
    fun getShowMessageEvent(): LiveData<Event<Int>> = _showMessageEvent
    fun getUpdateIssueListEvent(): LiveData<Event<Unit>> = _updateIssueListEvent

    /**
     * cachedIn keeps the loaded pages in viewModelScope, so new collectors of the StateFlow get
     * the same data without reloading.
     */
    private fun loadComments() {
        loadCommentsJob?.cancel()
        loadCommentsJob = viewModelScope.launch {
            interactor.getComments(issueKey, PAGE_SIZE)
                .cachedIn(viewModelScope)
                .collect { _pagingCommentsSourceState.emit(it) }
        }
    }

    /**
     * Posts LOADING, then the request and SUCCESS, or ERROR carrying the thrown error.
     */
    private fun loadRequest() {
        viewModelScope.launch {
            networkState.postValue(NetworkState.LOADING)
            try {
                request.postValue(interactor.getRequestUI(issueKey))
                networkState.postValue(NetworkState.SUCCESS)
            } catch (e: Throwable) {
                networkState.postValue(NetworkState.ERROR(e))
            }
        }
    }

    /**
     * Only image and file attachment actions are handled; every other action is ignored.
     */
    private fun onFieldAction(action: FieldAction) {
        when(action) {
            is FieldAction.OpenImageAttachment -> _showImageAttachmentEvent.call(
                Pair(action.images, action.selectedIndex))
            is FieldAction.OpenFileAttachment -> {
                val attachment = action.attachment
                val file = getFile(attachment)
                // The running-download check comes first: while one file downloads, tapping
                // another shows the wait message even if that file is already on disk.
                if (downloadFileJob?.isActive == true) {
                    _showMessageEvent.call(R.string.support_wait_loading_file)
                } else if (file.exists()) {
                    openFile(file, attachment.mimeType)
                } else {
                    // The file is not fetched here; the event hands the attachment out so that
                    // downloadFile can be called for it.
                    _downloadFileEvent.call(attachment)
                }
            }
            else -> {}
        }
    }

    fun addCommentAttachment(attachment: Attachment) {
        // An attachment already in the list, by equals, is not added again.
        if (commentAttachments.value?.contains(attachment) == true) return
        // A new list is built and set so that observers receive a new value instead of a mutated
        // one.
        val list = commentAttachments.value?.toMutableList() ?: mutableListOf()
        list.add(attachment)
        commentAttachments.value = list
    }

    /**
     * Also deletes the local copy at filePath; if the list was never set, neither the list nor the
     * file is touched.
     */
    fun removeAttachment(attachment: Attachment) {
        commentAttachments.value?.let {
            val list = it.toMutableList()
            list.remove(attachment)
            File(attachment.filePath).delete()
            commentAttachments.value = list
        }
    }

    fun createComment(text: String?) {
        val attachments = commentAttachments.value.orEmpty()
        // Only null text with no attachments returns here; an empty string with no attachments
        // passes, makes no upload or comment call, but still runs the clear and refresh steps.
        if (text == null && attachments.isEmpty()) {
            return
        }

        viewModelScope.launch {
            createCommentNetworkState.postValue(NetworkState.LOADING)
            try {
                // Attachments are uploaded before the comment so their ids can be passed to
                // addComment.
                val ids =
                    if (attachments.isEmpty()) emptyList()
                    else interactor.uploadCommentAttachments(issueKey, attachments)

                if (!text.isNullOrEmpty()) {
                    interactor.addComment(issueKey, text, ids)
                }
                commentAttachments.postValue(listOf())
                clearCommentField.post()
                _needRefreshComments.emit(true)
                // A failed reload of the request is swallowed, so the comment still ends in
                // SUCCESS and the old request stays shown.
                val newRequest = runCatching {
                    interactor.getRequestUI(issueKey)
                }.getOrNull()
                if (newRequest != null) {
                    request.postValue(newRequest)
                }
                _updateIssueListEvent.post()
                // Uploaded attachments leave cached files, so a cleanup is scheduled for
                // onCleared.
                if (ids.isNotEmpty()) needCleanCache = true
                createCommentNetworkState.postValue(NetworkState.SUCCESS)
            } catch (e: Exception) {
                createCommentNetworkState.postValue(NetworkState.ERROR(e))
            }
        }
    }

    fun resetRefresh() {
        viewModelScope.launch {
            _needRefreshComments.emit(false)
        }
    }

    private fun getFile(attachment: Attachment): File {
        // For example, name "report" and extension "pdf" give "report_<hash>.pdf", where the hash
        // comes from the attachment path, so attachments with the same name keep separate files.
        val fileName = attachment.name + "_" + attachment.filePath.hashCode().toUInt() + "." + attachment.extension
        // The same attachment always maps to the same file, which lets onFieldAction and
        // downloadFile detect an earlier download with exists().
        return FileUtil.getFile(appContext, fileName)
    }

    private fun openFile(file: File, mimeType: String?) {
        // The file is wrapped in a Uri from FileUtil.getUriForFile and posted, since this can run
        // from a coroutine.
        val data = DownloadedAttachmentData(FileUtil.getUriForFile(appContext, file), mimeType)
        _openFileAttachmentEvent.post(data)
    }

    /**
     * A second call during a running download returns silently; the cleanup flag is set before the
     * download, so even a failed one schedules cleanup.
     */
    fun downloadFile(attachment: Attachment) {
        if (downloadFileJob?.isActive == true) return
        needCleanCache = true
        _showMessageEvent.call(R.string.support_start_loading_file)
        downloadFileJob = viewModelScope.launch {
            val file = getFile(attachment)
            try {
                // An existing file, such as one finished by an earlier job, is opened without
                // downloading again.
                if (!file.exists()) {
                    interactor.downloadFile(attachment.filePath, file)
                }
                openFile(file, attachment.mimeType)
            } catch (e: Exception) {
                if (e is StringResException) {
                    _showMessageEvent.post(e.stringRes)
                } else {
                    _showMessageEvent.post(R.string.support_loading_error)
                }
                e.printStackTrace()
                // Deleting the failed file keeps a later exists() check from treating a partial
                // download as complete.
                file.delete()
            } finally {
                // Clearing the job lets the next downloadFile call start even after a failure.
                downloadFileJob = null
            }
        }
    }

    override fun onCleared() {
        // The cleanup is queued with appContext at the end of the ViewModel's life, after
        // viewModelScope has been cancelled.
        if (needCleanCache) CacheCleanWorker.enqueueOneTime(appContext)
    }

    /**
     * Content Uri and mime type handed to the UI to open a downloaded attachment.
     */
    data class DownloadedAttachmentData(
        val uri: Uri,
        val mimeType: String?
    )

}
