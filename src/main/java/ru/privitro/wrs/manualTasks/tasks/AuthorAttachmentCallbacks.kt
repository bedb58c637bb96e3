/*
 * Handles taps on the author's attachments in the executor task screen. A delete tap does nothing,
 * an open tap shows the photo full screen, and a download tap asks for confirmation before the
 * view model downloads the file. The wrapped fragment supplies the context, the view model and the
 * server settings.
 */
package ru.privitro.wrs.manualTasks.tasks

import com.afollestad.materialdialogs.MaterialDialog
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.data.AttachmentUI
import ru.privitro.wrs.manualTasks.attachments.FullScreenPhotoDialog
import ru.privitro.wrs.manualTasks.tasks.adapters.AttachmentExecutorAdapterCallbacks

class AuthorAttachmentCallbacks(private val tasks: FragmentExecutorTasks) :
        AttachmentExecutorAdapterCallbacks {
    override fun selectForDeletedListener(item: AttachmentUI) {
        //нажатие ... на вложении - ничего не делаем для исполнителя
    }

    override fun selectForOpenListener(item: AttachmentUI) {
        //нажатие на вложение - открываем
        FullScreenPhotoDialog(tasks.requireContext(), item.url).show()
    }

    override fun selectForDownloadListener(item: AttachmentUI) {
        MaterialDialog.Builder(tasks.requireContext())
            .title(R.string.fpa_dialog_delete_load_attachment_title)
            .content(R.string.fpa_dialog_delete_load_attachment_text)
            .positiveText(R.string.fpa_download)
            .onPositive { dialog, which ->
                tasks.viewModel.downloadFile("${tasks.appSettings.fullyServer}/${item.url}",
                        tasks.requireContext()
                )
            }.build().show()
    }
}
