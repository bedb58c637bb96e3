package ru.privitro.wrs.ui.category.ui.photos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import ru.privitro.wrs.ui.category.model.PhotoInfo

/**
 * Set in createIntent and read in the result callback, because parseResult only receives the
 * result code and intent, not the original input.
 */
@StabilityInferred(parameters = 0)
class PickPhotoQuestionContract : ActivityResultContract<PhotoInfo, List<Uri>>() {
    var photoInfo: PhotoInfo? = null
    override fun createIntent(context: Context, input: PhotoInfo): Intent {
        photoInfo = input
        val pickVisualMediaRequest =
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        return ActivityResultContracts.PickMultipleVisualMedia()
            .createIntent(context, pickVisualMediaRequest)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        return if (resultCode != Activity.RESULT_OK || intent == null) {
            emptyList()
        } else {
            // With multiple selection the URIs arrive in clipData; a single pick may come back
            // only in data.
            val clipData = intent.clipData
            if (clipData != null) {
                (0 until clipData.itemCount).map { index -> clipData.getItemAt(index).uri }
            } else {
                listOf(intent.data) as List<Uri>
            }
        }
    }

    companion object {
        fun registerPickPhotoLauncher(
            fragment: Fragment,
            successAction: (PhotoInfo, List<Uri>) -> Unit,
            failAction: () -> Unit
        ): ActivityResultLauncher<PhotoInfo> {
            val contract = PickPhotoQuestionContract()
            val launcher =
                fragment.registerForActivityResult(contract) { listUri: List<Uri> ->
                    contract.photoInfo?.also {
                        if (listUri.isEmpty()) failAction.invoke()
                        else successAction.invoke(it, listUri)
                    }
                }
            return launcher
        }

    }
}
