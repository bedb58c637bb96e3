/*
 * Builds an attachment-source dialog with a camera button that is always present, while the
 * gallery and file buttons depend on the mode; subclasses react to each button through the
 * abstract handlers.
 */
package ru.privitro.wrs.ui.view

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.ui.AttachmentMode

abstract class StyledAttachmentsDialog(context: Context, mode: AttachmentMode) {

    val builder: MaterialDialog.Builder = MaterialDialog.Builder(context)

    init {
        builder
            .title(R.string.fpa_new_task_add_attach)
            .content(R.string.fpa_dialog_add_attachment_text)
            .positiveText(R.string.fpa_new_task_atts_camera)
            .onPositive { _, _ ->
                buttonCameraClicked()
            }
        // NO_GALLERY drops the gallery button and PICT drops the file button; any other mode keeps
        // all three.
        if (mode != AttachmentMode.NO_GALLERY) {
            builder.negativeText(R.string.fpa_gallery)
                .onNegative { _, _ ->
                    buttonGalleryClicked()
                }
        }
        if (mode != AttachmentMode.PICT) {
            builder.neutralText(R.string.fpa_new_task_atts_file)
                .onNeutral { _, _ ->
                    buttonFileClicked()
                }
        }
    }

    /**
     * Builds a new dialog from the shared builder on each call.
     */
    fun getDialog(): MaterialDialog {
        return builder.build()
    }

    abstract fun buttonCameraClicked()

    abstract fun buttonFileClicked()

    abstract fun buttonGalleryClicked()

}
