/*
 * Starts the camera app to write a photo to the input's photoUri and, on RESULT_OK, returns that
 * same PhotoInfo so the caller knows which question the photo belongs to. The registration helper
 * maps a null result to failAction.
 */
package ru.privitro.wrs.ui.category.ui.photos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import ru.privitro.wrs.ui.category.model.PhotoInfo

@StabilityInferred(parameters = 0)
class TakePhotoQuestionContract : ActivityResultContract<PhotoInfo, PhotoInfo?>() {
    private var photoInfo: PhotoInfo? = null
    override fun createIntent(context: Context, input: PhotoInfo): Intent {
        photoInfo = input
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input.photoUri)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PhotoInfo? {
        // The result intent is not read: the image is expected at the EXTRA_OUTPUT URI, so only
        // the result code and a stored input decide success.
        return if (resultCode != Activity.RESULT_OK || photoInfo == null) {
            null
        } else {
            photoInfo
        }
    }

    companion object {
        fun registerTakePhotoFromCameraLauncher(
            fragment: Fragment,
            successAction: (PhotoInfo) -> Unit,
            failAction: () -> Unit
        ): ActivityResultLauncher<PhotoInfo> {
            return fragment.registerForActivityResult(TakePhotoQuestionContract()) { photoInfo: PhotoInfo? ->
                if (photoInfo == null) failAction.invoke() else successAction.invoke(photoInfo)
            }
        }

    }

}
