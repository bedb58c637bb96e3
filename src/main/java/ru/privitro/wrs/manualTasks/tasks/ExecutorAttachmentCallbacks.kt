/*
 * Handles taps on the executor's own attachments. A delete tap opens a confirmation dialog, and
 * its positive button asks the view model to delete the attachment. An open tap shows the photo
 * full screen, and a download tap does nothing. The wrapped fragment supplies the context, the
 * view model and the server address.
 */
package ru.privitro.wrs.manualTasks.tasks

import com.afollestad.materialdialogs.MaterialDialog
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.data.AttachmentUI
import ru.privitro.wrs.manualTasks.attachments.FullScreenPhotoDialog
import ru.privitro.wrs.manualTasks.tasks.adapters.AttachmentExecutorAdapterCallbacks

class ExecutorAttachmentCallbacks(private val tasks: FragmentExecutorTasks) :
        AttachmentExecutorAdapterCallbacks {
    override fun selectForDeletedListener(item: AttachmentUI) {
        MaterialDialog.Builder(tasks.requireContext()).title(
                R.string.fpa_dialog_delete_load_attachment_title
        ).content(R.string.fpa_dialog_delete_load_attachment_text)
            .positiveText(R.string.fpa_delete)
            .onPositive { dialog, which ->
                tasks.viewModel.deleteAtt("${tasks.appSettings.fullyServer}/${item.url}")
            }
            .build()
            .show()
    }

    override fun selectForOpenListener(item: AttachmentUI) {
        //нажатие на вложение - открываем
        FullScreenPhotoDialog(tasks.requireContext(), item.url).show()
    }

    override fun selectForDownloadListener(item: AttachmentUI) {
        //нажатие ... на вложении - ничего не делаем
    }
}
