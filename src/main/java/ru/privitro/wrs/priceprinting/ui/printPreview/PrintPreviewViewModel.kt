/*
 * Downloads the preview document for one PrintPreview, saves it under a new random file name and
 * publishes Loading, then Success with the File or Error, through fileLiveData. On creation it
 * cancels pending cache-clean work before the first load. The fragment calls
 * startPPCacheCleanWorker when the user confirms printing.
 */
package ru.privitro.wrs.priceprinting.ui.printPreview

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.File
import java.util.UUID

import kotlinx.coroutines.launch

import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.priceprinting.domain.model.ui.PrintPreview
import ru.privitro.wrs.priceprinting.repository.PricePrintingRepository
import ru.privitro.wrs.priceprinting.util.FileUtil
import ru.privitro.wrs.priceprinting.worker.PricePrintingCacheCleanWorker

class PrintPreviewViewModel(
    private val printPreview: PrintPreview,
    appContext: Context,
    private val repository: PricePrintingRepository,
) : ViewModel() {

    private val _fileLiveData = MutableLiveData<Result<File>>()
    val fileLiveData: LiveData<Result<File>> = _fileLiveData

    /**
     * Cancelling runs before loading, so pending cache-clean work is stopped before this load
     * writes its file.
     */
    init {
        PricePrintingCacheCleanWorker.cancelWork(appContext)
        loadData(appContext)
    }

    /**
     * Every call, including a retry, saves to a file with a fresh UUID name, so an earlier
     * download is never overwritten.
     */
    fun loadData(context: Context) {
        viewModelScope.launch {
            _fileLiveData.postValue(Result.Loading)
            // Any exception from the download, file creation or copy is logged and turned into
            // Result.Error instead of escaping the coroutine.
            val result = kotlin.runCatching {
                val responseBody = repository.getPreviewFile(printPreview)
                val fileName = UUID.randomUUID().toString()
                FileUtil.getFile(context, fileName).also { FileUtil.copyFile(responseBody.byteStream(), it) }
            }.onFailure { LoggingManager.log("runCatchingResult error ${it.message}") }.fold(
                onSuccess = { Result.Success(it) },
                onFailure = { Result.Error(it) },
            )
            _fileLiveData.postValue(result)
        }
    }

    fun startPPCacheCleanWorker(context: Context) {
        PricePrintingCacheCleanWorker.enqueueOneTime(context)
    }
}
