/*
 * Loads one banner's attachments into a state flow as soon as the view model is built, and
 * downloads an attachment once the user confirms it in a dialog. The load runs from init in
 * viewModelScope and moves the state from Loading to Success or Error. A failed download start
 * also writes Error into the same flow, which replaces any list shown before.
 */
package ru.privitro.wrs.ui.list

import android.app.AlertDialog
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.domain.exception.FileDownloadException
import ru.privitro.wrs.core.ui.LoadState
import ru.privitro.wrs.core.util.files.DownloadManagerWrapper
import ru.privitro.wrs.manualTasks.domain.usecases.GetBannerAttachmentsUseCase
import ru.privitro.wrs.ui.list.domain.models.BannerAttachment

@StabilityInferred(parameters = 0)
class BannerDetailsViewModel(
    private val bannerId: Int,
    private val getBannerAttachmentsUseCase: GetBannerAttachmentsUseCase,
) : ViewModel() {


    /**
     * Only this class writes the state; it starts as Loading so collectors have a value before the
     * first fetch ends.
     */
    private val _attachments = MutableStateFlow<LoadState<List<BannerAttachment>>>(LoadState.Loading)
    val attachments: StateFlow<LoadState<List<BannerAttachment>>> = _attachments.asStateFlow()

    init { loadAttachments() }

    private fun loadAttachments() {
        viewModelScope.launch {
            _attachments.emit(LoadState.Loading)
            try {
                val attachments = getBannerAttachmentsUseCase.execute(bannerId)
                // A null list is reported as Error; an empty list is an empty Success.
                if (attachments != null) _attachments.emit(LoadState.Success(attachments))
                else _attachments.emit(LoadState.Error(""))
            } catch (e: Exception) {
                // An exception from the use case ends in Error with its message, or an empty text
                // when the message is null.
                _attachments.emit(LoadState.Error(e.message.orEmpty()))
            }
        }
    }

    /**
     * Only the positive button starts the download; the negative button and a touch outside just
     * close the dialog.
     */
    fun onAttachmentClick(attachment: BannerAttachment, context: Context) {
        val alertDialog = AlertDialog.Builder(context)
            .setTitle(R.string.fpa_download_file_question)
            .setMessage(attachment.name)
            .setPositiveButton(R.string.support_yes) { _, _ -> downloadFile(attachment.link) }
            .setNegativeButton(R.string.support_no, null)
            .create()
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.show()
    }

    private fun downloadFile(url: String?) {
        // Only exceptions thrown while this call runs are caught.
        try { DownloadManagerWrapper.downloadFile(url) }
        catch (e: Exception) {
            viewModelScope.launch { _attachments.value = LoadState.Error(FileDownloadException()) }
        }
    }
}
