/*
 * Opens the system photo picker for several images and returns the chosen URIs with the PhotoInfo
 * the launch was made for. createIntent keeps its input in photoInfo. registerPickPhotoLauncher
 * saves that input's three fields with the fragment state. When a result arrives and photoInfo is
 * empty, it rebuilds photoInfo from the restored Bundle, then picks the success or fail callback.
 */
package ru.privitro.wrs.ui.category.ui.photos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.privitro.wrs.ui.category.model.PhotoInfo

@StabilityInferred(parameters = 0)
class PickPhotoQuestionContract : ActivityResultContract<PhotoInfo, List<Uri>>() {
    /**
     * Set by createIntent and read when the result arrives; a fresh instance holds null until a
     * launch or the restore step fills it.
     */
    var photoInfo: PhotoInfo? = null
    override fun createIntent(context: Context, input: PhotoInfo): Intent {
        photoInfo = input
        val pickVisualMediaRequest =
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        return ActivityResultContracts.PickMultipleVisualMedia()
            .createIntent(context, pickVisualMediaRequest)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        // A cancelled pick or a missing intent yields an empty list, which the callback turns into
        // failAction.
        return if (resultCode != Activity.RESULT_OK || intent == null) {
            emptyList()
        } else {
            val clipData = intent.clipData
            // Several picks arrive in clipData, one item each; a single pick may come only in
            // intent.data.
            if (clipData != null) {
                (0 until clipData.itemCount).map { index -> clipData.getItemAt(index).uri }
            } else {
                listOf(intent.data) as List<Uri>
            }
        }
    }

    companion object {
        private const val PHOTO_INFO_KEY = "pick_photo_question_info"

        fun registerPickPhotoLauncher(
            fragment: Fragment,
            successAction: (PhotoInfo, List<Uri>) -> Unit,
            failAction: () -> Unit
        ): ActivityResultLauncher<PhotoInfo> {
            val contract = PickPhotoQuestionContract()
            // The input is also kept in the fragment's saved state, so a result that reaches a
            // recreated fragment still finds the question it was picked for.
            val registry = fragment.savedStateRegistry
            // An empty Bundle means no pending input, and the restore step treats an empty Bundle
            // as nothing to restore.
            registry.registerSavedStateProvider(PHOTO_INFO_KEY) {
                contract.photoInfo?.let {
                    bundleOf("questionId" to it.questionId, "checkListId" to it.checkListId, "adapterPosition" to it.adapterPosition)
                } ?: Bundle()
            }
            return fragment.registerForActivityResult(contract) { listUri: List<Uri> ->
                    if (contract.photoInfo == null) {
                        contract.photoInfo = registry.consumeRestoredStateForKey(PHOTO_INFO_KEY)?.takeUnless { it.isEmpty }?.let {
                            PhotoInfo(questionId = it.getLong("questionId"), checkListId = it.getLong("checkListId"), adapterPosition = it.getInt("adapterPosition"))
                        }
                    }
                    contract.photoInfo?.also {
                        // An empty list counts as failure even when the question is known.
                        if (listUri.isEmpty()) failAction.invoke()
                        else successAction.invoke(it, listUri)
                    } ?: failAction.invoke()
                }
        }

    }
}
