/*
 * Gives the preview screen its barcode file and emails it through LabelsRepo, reporting the
 * outcome as one of two events that the fragment observes.
 */
package ru.privitro.barcode.ui.preview

import java.io.File

import kotlinx.coroutines.launch

import ru.privitro.barcode.common.CoroutineContextProvider
import ru.privitro.barcode.common.SingleLiveEvent
import ru.privitro.barcode.repo.LabelsRepo
import ru.privitro.barcode.ui.base.ScopedViewModel

class PreviewViewModel(
    contextProvider: CoroutineContextProvider,
    private val labelsRepo: LabelsRepo,
) : ScopedViewModel(contextProvider) {

    val emailSending = SingleLiveEvent<Unit>()

    val errorEmail = SingleLiveEvent<Unit>()

    /**
     * This is a getter, so each read asks the repository again instead of keeping a file
     * reference.
     */
    val barcode: File get() = labelsRepo.getBarcodeAsFile()

    fun sendEmail(matrixId: Long, email: String) {
        // Runs on the io context, so results are published with postValue from that background
        // thread. runCatching turns any thrown exception into an errorEmail event.
        launch(contextProvider.io) {
            runCatching {
                labelsRepo.sendToEmail(email)
            }
                .onSuccess { emailSending.postValue(Unit) }
                .onFailure { errorEmail.postValue(Unit) }
        }
    }

}
