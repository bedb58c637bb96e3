/*
 * Opens the system camera so it writes a photo to the Uri in an MrmPhotoInfo, and returns that
 * same info object when the capture succeeds. createIntent stores the input in a field and
 * parseResult reads it back later, so both calls must run on the same contract instance, in that
 * order. The companion registers the contract on a fragment and runs the success callback only for
 * a non-null result.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoInfo

class TakePhotoMrmContract : ActivityResultContract<MrmPhotoInfo, MrmPhotoInfo?>() {
    /**
     * parseResult ignores the returned intent and answers from this field alone.
     */
    private var photoInfo: MrmPhotoInfo? = null

    override fun createIntent(context: Context, input: MrmPhotoInfo): Intent {
        photoInfo = input
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input.photoUri)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MrmPhotoInfo? {
        // A cancelled capture yields null, as does a result that arrives before any createIntent
        // on this instance.
        return if (resultCode == Activity.RESULT_OK && photoInfo != null) {
            photoInfo
        } else {
            null
        }
    }

    companion object {
        fun registerTakePhotoFromCameraLauncher(
            fragment: Fragment,
            successAction: (MrmPhotoInfo) -> Unit,
        ): ActivityResultLauncher<MrmPhotoInfo> =
            fragment.registerForActivityResult(TakePhotoMrmContract()) { result ->
                if (result != null) {
                    successAction(result)
                }
            }
    }
}
