/*
 * Runs the unsold-goods screen for one task. It exposes a LiveData model that is rebuilt from the
 * interactor whenever the expanded item changes, a finish-button flag derived from that model, and
 * one-shot Event LiveData that the UI observes to open dialogs, the camera, the gallery and the
 * photo viewer. User edits are passed to the interactor in IO coroutines. The photo flow depends
 * on call order: openCamera or openGallery must first record the target good, and only then can
 * the matching save method write the photo.
 */
package ru.privitro.wrs.unsoldgoods.ui.unsoldGoods

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.unsoldgoods.data.toUiModel
import ru.privitro.wrs.unsoldgoods.domain.interactor.UnsoldGoodsInteractor
import ru.privitro.wrs.unsoldgoods.domain.model.UnsoldGood
import ru.privitro.wrs.unsoldgoods.domain.model.UnsoldGoodsModel
import ru.privitro.wrs.unsoldgoods.ui.sendDialog.GoodsModelUI

class UnsoldGoodsViewModel(
    private val shopId: Long,
    private val taskId: Int,
    private val manualTaskId: Int,
    val readOnly: Boolean,
    private val online: Boolean,
    private val interactor: UnsoldGoodsInteractor
) : ViewModel() {

    /**
     * These fields are shared between the open and save photo methods. A later openCamera or
     * openGallery call overwrites the id, so a save always goes to the good chosen most recently.
     */
    private var tempPhotoFile: File? = null
    private var unsoldGoodIdForTempFile: Int? = null

    /**
     * Starts as null, so the first getUnsoldGoods request is made with no expanded item.
     */
    private val _expandedItem = MutableLiveData<UnsoldGood?>(null)

    private val _sendToSapResultEvent = MutableLiveData<Event<Result<Unit>>>()
    val sendToSapResultEvent: LiveData<Event<Result<Unit>>>
        get() = _sendToSapResultEvent

    private val _onlineLoadingResult = MutableLiveData<Result<Unit>>()
    val onlineLoadingResult: LiveData<Result<Unit>>
        get() = _onlineLoadingResult

    /**
     * Each new expanded item swaps in a fresh interactor LiveData and drops the previous one. For
     * example, 5 goods with 3 passing isFilled(readOnly) give a size of 5 and a filledCount of 3.
     */
    val unsoldGoodsModel: LiveData<UnsoldGoodsModel> = _expandedItem.switchMap { expandedItem ->
        interactor.getUnsoldGoods(taskId, expandedItem).map {
            UnsoldGoodsModel(
                it,
                it.size,
                it.count { good -> good.isFilled(readOnly) },
                expandedItem
            )
        }
    }

    /**
     * Stays without a value until both the days-without-sale property and the model have emitted.
     * A new property value subscribes to unsoldGoodsModel again. The flag is never true in
     * read-only mode or for an empty list.
     */
    val finishButtonEnabled: LiveData<Boolean> =
        interactor.getDaysWithoutSaleProperty().switchMap { daysWithoutSale ->
            unsoldGoodsModel.map { unsoldGoods ->
                !readOnly && unsoldGoods.goods.isNotEmpty() && unsoldGoods.isAllRequiredGoodsFilled(
                    daysWithoutSale
                )
            }
        }

    private val _showUnsoldReasonsEvent = MutableLiveData<Event<Int>>()
    val showUnsoldReasonsEvent: LiveData<Event<Int>>
        get() = _showUnsoldReasonsEvent

    private val _showAttachmentsDialogEvent = MutableLiveData<Event<Int>>()
    val showAttachmentsDialogEvent: LiveData<Event<Int>>
        get() = _showAttachmentsDialogEvent

    private val _showDeletePhotoDialogEvent = MutableLiveData<Event<Int>>()
    val showDeletePhotoDialogEvent: LiveData<Event<Int>>
        get() = _showDeletePhotoDialogEvent

    private val _showConfirmSendToSapEvent = MutableLiveData<Event<UnsoldGoodsModel>>()
    val showConfirmSendToSapEvent: LiveData<Event<UnsoldGoodsModel>>
        get() = _showConfirmSendToSapEvent

    private val _openWriteOffGoods = MutableLiveData<Event<GoodsModelUI>>()
    val openWriteOffGoods: LiveData<Event<GoodsModelUI>>
        get() = _openWriteOffGoods

    private val _openCameraEvent = MutableLiveData<Event<Uri>>()
    val openCameraEvent: LiveData<Event<Uri>>
        get() = _openCameraEvent

    private val _openGalleryEvent = MutableLiveData<Event<Unit>>()
    val openGalleryEvent: LiveData<Event<Unit>>
        get() = _openGalleryEvent

    private val _requestCameraPermissionsEvent = MutableLiveData<Event<Unit>>()
    val requestCameraPermissionsEvent: LiveData<Event<Unit>>
        get() = _requestCameraPermissionsEvent

    private val _navigateToPhotosEvent = MutableLiveData<Event<String>>()
    val navigateToPhotosEvent: LiveData<Event<String>>
        get() = _navigateToPhotosEvent

    /**
     * The online load is launched on IO, so the log line runs without waiting for it.
     */
    init {
        loadOnlineGoods()
        LoggingManager.log("UnsoldGoodsViewModel shopId = $shopId, taskId = $taskId, manualTaskId = $manualTaskId, readOnly = $readOnly, online = $online")
    }

    /**
     * Does nothing when offline. Otherwise it posts Loading, then Success or Error, using
     * postValue because this runs off the main thread. Any Throwable thrown by the interactor
     * becomes a Result.Error.
     */
    fun loadOnlineGoods() {
        if (!online) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            _onlineLoadingResult.postValue(Result.Loading)
            val result: Result<Unit> = try {
                interactor.loadOnlineUnsoldGoods(
                    taskId,
                    manualTaskId
                )
                Result.Success(Unit)
            } catch (e: Throwable) {
                LoggingManager.log("runCatchingResult error ${e.message}")
                Result.Error(e)
            }
            this@UnsoldGoodsViewModel._onlineLoadingResult.postValue(result)
        }
    }

    /**
     * postValue lets any thread call this. The switchMap above only reacts once the value reaches
     * the main thread.
     */
    fun expandItem(item: UnsoldGood) {
        _expandedItem.postValue(item)
    }

    fun openCommentPicker(item: UnsoldGood) {
        _showUnsoldReasonsEvent.postValue(Event(item.id))
    }

    /**
     * The boolean gives the direction of a single step. The Int overload of updateCount sets an
     * exact count.
     */
    fun decreaseCount(item: UnsoldGood) {
        viewModelScope.launch(Dispatchers.IO) {
            interactor.updateCount(item.id, item.taskId, false)
        }
    }

    fun increaseCount(item: UnsoldGood) {
        viewModelScope.launch(Dispatchers.IO) {
            interactor.updateCount(item.id, item.taskId, true)
        }
    }

    fun showAttachmentsDialog(item: UnsoldGood) {
        _showAttachmentsDialogEvent.postValue(Event(item.id))
    }

    fun askDeletePhoto(item: UnsoldGood) {
        _showDeletePhotoDialogEvent.postValue(Event(item.id))
    }

    /**
     * Uses the ViewModel's taskId. The count updates use item.taskId instead.
     */
    fun deletePhoto(unsoldGoodId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            interactor.deleteAttachment(unsoldGoodId, taskId)
        }
    }


    /**
     * Read-only mode shows the remote attachment and edit mode shows the local one. If the chosen
     * attachment is null, nothing is posted.
     */
    fun openPhoto(item: UnsoldGood) {
        (if (readOnly) item.attachment else item.localAttachment)?.let {
            _navigateToPhotosEvent.postValue(Event(it))
        }
    }

    fun updateCount(item: UnsoldGood, count: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            interactor.updateCount(item.id, item.taskId, count)
        }
    }

    fun updateComment(unsoldGoodId: Int, reason: String) {
        viewModelScope.launch(Dispatchers.IO) {
            interactor.updateComment(unsoldGoodId, taskId, reason)
        }
    }

    /**
     * The id is stored before the permission check so that openCameraAfterPermissionsGranted can
     * retry after the permission request. From the returned pair, the File is kept for
     * savePhotoFromCamera and the Uri goes to the camera.
     */
    fun openCamera(unsoldGoodId: Int) {
        unsoldGoodIdForTempFile = unsoldGoodId
        if (checkCameraPermissions()) {
            viewModelScope.launch(Dispatchers.IO) {
                val pair = interactor.createTempPhotoFile()
                tempPhotoFile = pair.first
                _openCameraEvent.postValue(Event(pair.second))
            }
        }
    }

    /**
     * Does nothing if no camera or gallery request has recorded a good yet.
     */
    fun openCameraAfterPermissionsGranted() {
        unsoldGoodIdForTempFile?.let {
            openCamera(it)
        }
    }

    fun openGallery(unsoldGoodId: Int) {
        unsoldGoodIdForTempFile = unsoldGoodId
        _openGalleryEvent.postValue(Event(Unit))
    }

    /**
     * Saves only when both a temp file and a target id have been set.
     */
    fun savePhotoFromCamera() {
        viewModelScope.launch(Dispatchers.IO) {
            tempPhotoFile?.let {
                unsoldGoodIdForTempFile?.let { unsoldGoodId ->
                    interactor.savePhotoFromCamera(unsoldGoodId, taskId, it)
                }
            }
        }
    }

    // проверка прав доступа к камере
    private fun checkCameraPermissions(): Boolean {
        // Returns the current status right away. When permission is missing, the request event is
        // posted from viewModelScope and the caller skips the camera.
        val permissionsStatus = interactor.isCameraPermissionGranted()
        if (!permissionsStatus) {
            viewModelScope.launch {
                _requestCameraPermissionsEvent.postValue(Event(Unit))
            }
        }
        return permissionsStatus
    }

    /**
     * Depends on an earlier openGallery call, which records the target good. Without one, the Uri
     * is ignored.
     */
    fun savePhotoFromGallery(uri: Uri) {
        unsoldGoodIdForTempFile?.let {
            viewModelScope.launch(Dispatchers.IO) {
                interactor.savePhotoFromGallery(it, taskId, uri)
            }
        }
    }

    /**
     * Works on the model snapshot held now. It returns silently if the model has not loaded yet.
     * If the UI model has write-off goods, the sheet opens; otherwise the task is sent directly.
     */
    fun openBottomDialogWriteOffGoods() {
        val unsoldGoodsModel =
            unsoldGoodsModel.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val model = unsoldGoodsModel.toUiModel(readOnly)
            if (model.goods.isNotEmpty()) {
                _openWriteOffGoods.postValue(
                    Event(
                        model
                    )
                )
            } else {
                LoggingManager.log("UnsoldGoodsFragment openBottomDialogWriteOffGoods sendToSap")
                sendToSap()
            }

        }
    }

    /**
     * Sends directly only when there are no write-off goods and every good is filled (for example
     * size 4 and filledCount 4). Otherwise it asks for confirmation with the snapshot. Size and
     * filledCount are read again inside the coroutine, so they can come from a newer value than
     * the snapshot.
     */
    fun askSendToSap() {
        val unsoldGoodsModel =
            unsoldGoodsModel.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val model = unsoldGoodsModel.toUiModel(readOnly)
            val size = this@UnsoldGoodsViewModel.unsoldGoodsModel.value?.size
            val filledCount = this@UnsoldGoodsViewModel.unsoldGoodsModel.value?.filledCount
            if (model.goods.isEmpty() && filledCount == size) {
                LoggingManager.log("UnsoldGoodsFragment askSendToSap sendToSap")
                sendToSap()
            } else {
                _showConfirmSendToSapEvent.postValue(
                    Event(
                        unsoldGoodsModel
                    )
                )
            }
        }
    }

    /**
     * Runs in a standalone CoroutineScope instead of viewModelScope, so clearing the ViewModel
     * does not cancel a send that is in progress. Observers see a Loading event first, then the
     * final result event.
     */
    fun sendToSap() {
        CoroutineScope(Dispatchers.IO).launch {
            _sendToSapResultEvent.postValue(Event(Result.Loading))
            val result: Result<Unit> = try {
                interactor.sendToSap(taskId, shopId)
                Result.Success(Unit)
            } catch (e: Throwable) {
                LoggingManager.log("runCatchingResult error ${e.message}")
                Result.Error(e)
            }
            _sendToSapResultEvent.postValue(
                Event(
                    result
                )
            )
        }
    }
}
