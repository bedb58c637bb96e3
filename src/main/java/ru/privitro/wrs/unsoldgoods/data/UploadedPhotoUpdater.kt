/*
 * Stores the result of a photo upload for one unsold good. It rereads the good and saves the
 * remote url and uid only if the local attachment is unchanged; otherwise the uploaded photo is
 * queued for deletion.
 */
package ru.privitro.wrs.unsoldgoods.data

import android.util.Log
import ru.privitro.wrs.unsoldgoods.data.local.model.UnsoldGoodEntity
import ru.privitro.wrs.unsoldgoods.data.remote.model.response.SavePhotoResponse

@Suppress("unused")
internal class UploadedPhotoUpdater(
    private val unsoldGood: UnsoldGoodEntity,
    private val path: String,
    private val response: SavePhotoResponse,
    private val repository: UnsoldGoodsRepository
) {
    suspend fun execute() {
        // Only the first attachment is used; first() throws when the response has none.
        val uploadedPhoto = response.attachments.first()
        val storedGood = repository.db.unsoldGoodsDao
            .getUnsoldGood(
                id = unsoldGood.id,
                taskId = unsoldGood.taskId
            )

        // The stored row is compared with the snapshot given to the constructor, so a photo
        // replaced or removed during the upload counts as stale.
        if (storedGood == null || storedGood.localAttachment != unsoldGood.localAttachment) {
            Log.e(
                "TAG_UPLOAD_FILE",
                "Local file was changed or removed. Was = $path, Now = ${storedGood?.localAttachment}"
            )
            repository.addPhotoToDeleteQueue(unsoldGood.taskId, uploadedPhoto.uid)
        } else {
            // copy keeps every other stored field, so edits saved while the upload ran are not
            // lost.
            val updatedEntity = storedGood.copy(
                remoteAttachment = uploadedPhoto.url,
                remoteAttachmentUid = uploadedPhoto.uid
            )
            repository.db.unsoldGoodsDao.update(updatedEntity)
            Log.d("TAG_UPLOAD_FILE", "Photo uploaded: $uploadedPhoto")
        }
    }
}
