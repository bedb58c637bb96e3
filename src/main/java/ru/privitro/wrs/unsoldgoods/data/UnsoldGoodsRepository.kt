/*
 * Keeps the unsold goods of manual tasks in Room and syncs them with the server. It also stores
 * the unsold reasons and a queue of remote photos to delete, and gives the UI LiveData views. A
 * photo, whether taken with the camera or picked from the gallery, is resized and its local path
 * is stored on the good; then an upload worker is enqueued, and uploadPhoto later writes back the
 * remote uid and url. Removing a photo puts its remote uid in the delete queue, and
 * deleteRemotePhotos drains that queue. sendToSap uploads any pending photos first, then checks
 * and sends the counted goods, and finally clears that task's cache.
 */
package ru.privitro.wrs.unsoldgoods.data

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.room.withTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.repository.ShopRepo
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.date.getStringDate
import ru.privitro.wrs.core.util.files.FileUtil
import ru.privitro.wrs.core.util.files.resizeImage
import ru.privitro.wrs.unsoldgoods.common.MAX_RECOUNT_VALUE
import ru.privitro.wrs.unsoldgoods.data.local.model.DeletePhotoEntity
import ru.privitro.wrs.unsoldgoods.data.local.model.UnsoldGoodEntity
import ru.privitro.wrs.unsoldgoods.data.local.model.UnsoldReasonEntity
import ru.privitro.wrs.unsoldgoods.data.remote.UnsoldGoodsApi
import ru.privitro.wrs.unsoldgoods.data.remote.model.request.SendToSapRequest
import ru.privitro.wrs.unsoldgoods.di.UnsoldGoodsDb
import ru.privitro.wrs.unsoldgoods.domain.model.NotAllRequiredDataFilled
import ru.privitro.wrs.unsoldgoods.domain.model.ShopNotFoundException
import ru.privitro.wrs.unsoldgoods.domain.worker.DeleteRemotePhotosWorker
import ru.privitro.wrs.unsoldgoods.domain.worker.UploadPhotosWorker
import java.io.File
import java.io.FileNotFoundException
import java.util.Date

class UnsoldGoodsRepository(
    private val api: UnsoldGoodsApi,
    internal val db: UnsoldGoodsDb,
    private val context: Context,
    private val systemPropertyRepository: SystemPropertyRepository,
    private val shopRepo: ShopRepo,
    private val appSettings: AppSettings
) {

    /**
     * A getter, so each use reads db.unsoldGoodsDao again instead of holding one reference.
     */
    private val unsoldGoodsDao get() = db.unsoldGoodsDao

    /**
     * The three tables are cleared one after another and not inside one transaction.
     */
    suspend fun deleteAll() = db.run {
        unsoldGoodsDao.deleteAll()
        unsoldReasonsDao.deleteAll()
        deletePhotoQueueDao.deleteAll()
    }

    /**
     * For each task id in the map, its old goods are deleted and the new list is inserted, all in
     * one transaction. For example, {5: [a, b]} replaces task 5's goods with a and b. Tasks that
     * are not keys of the map are left untouched.
     */
    suspend fun saveUnsoldGoods(items: Map<Int, List<UnsoldGoodEntity>>) = db.withTransaction {
        for (manualTaskId in items.keys) {
            unsoldGoodsDao.deleteGoodsOTask(manualTaskId)
            unsoldGoodsDao.insert(items[manualTaskId] ?: listOf())
        }
    }

    suspend fun fetchUnsoldReasons() {
        // The network call happens before the transaction, so the transaction is not held open
        // during the request. If the call throws, nothing local changes.
        val reasons = api.getUnsoldReasons()
        db.withTransaction {
            FetchUnsoldReasonsSaver(reasons, this@UnsoldGoodsRepository).execute()
        }
    }

    //remove unsold goods of manual tasks which were closed by the time data was refreshed

    suspend fun deleteGoodsOfDeletedTasks(
        serverManualTaskIds: HashSet<Int>,
        notClosedManualTaskIds: List<Long>
    ) =
        db.withTransaction {

            val uniqueManualTasksIdsOfUnsoldGoods = unsoldGoodsDao.getUniqueManualTaskIdsOfUnsoldGoods()

            //ids of manual tasks which are not closed
            val notClosedManualTasksIdsHashSet = notClosedManualTaskIds.map { it.toInt() }.toSet()

            // A task's goods are deleted only when the server no longer has the task and it is not
            // in the not-closed list. For example, local ids {1,2,3}, server {1} and notClosed [2]
            // give [3]. Ids are compared as Int, and the Long ids are narrowed with toInt.
            val filteredManualTaskIds = uniqueManualTasksIdsOfUnsoldGoods.filter {
                !serverManualTaskIds.contains(it.toInt())
                &&
                !notClosedManualTasksIdsHashSet.contains(it.toInt())
            }

            LoggingManager.log("deleting unsoldGoods of next manualTask ids: $filteredManualTaskIds")
            // Ids are deleted in batches of SIZE_OF_CHUNK to bound the id list per query. For
            // example, 250 ids run as deletes of 100, 100 and 50.
            filteredManualTaskIds.chunked(SIZE_OF_CHUNK).forEach {
                unsoldGoodsDao.deleteGoodsOfDeletedTasks(it)
            }
        }

    fun getUnsoldGoods(manualTaskId: Int): LiveData<List<UnsoldGoodEntity>> = db.unsoldGoodsDao.getUnsoldGoodsLiveData(manualTaskId)

    /**
     * Sets recount to the given value with no range check. If no good matches the id and task,
     * nothing is written.
     */
    suspend fun updateCount(unsoldGoodId: Int, taskId: Int, count: Int) = db.withTransaction {
        unsoldGoodsDao.getUnsoldGood(unsoldGoodId, taskId)?.let {
            unsoldGoodsDao.update(
                it.copy(
                    recount = count
                )
            )
        }
    }

    /**
     * Steps recount by one within 0..MAX_RECOUNT_VALUE. Increasing from null gives 1 and
     * decreasing from null gives 0. At either bound the value stays the same; for example, 0
     * decreased stays 0. The new value is written as a copy of the row read in the same
     * transaction.
     */
    suspend fun updateCount(unsoldGoodId: Int, taskId: Int, increase: Boolean) = db.withTransaction {
        unsoldGoodsDao.getUnsoldGood(unsoldGoodId, taskId)?.let {
            val oldRecount = it.recount
            val newRecount = if (increase) when {
                oldRecount == null -> {
                    1
                }
                oldRecount < MAX_RECOUNT_VALUE -> oldRecount + 1
                else -> oldRecount
            } else when {
                oldRecount == null -> {
                    0
                }
                oldRecount > 0 -> oldRecount - 1
                else -> oldRecount
            }
            unsoldGoodsDao.update(it.copy(recount = newRecount))
        }
    }

    fun getUnsoldReasons(): LiveData<List<UnsoldReasonEntity>> = db.unsoldReasonsDao.getUnsoldReasons()

    /**
     * The chosen reason text is stored in the good's comment field.
     */
    suspend fun updateComment(unsoldGoodId: Int, taskId: Int, reason: String) = db.withTransaction {
        unsoldGoodsDao.getUnsoldGood(unsoldGoodId, taskId)?.let {
            unsoldGoodsDao.update(
                it.copy(
                    comment = reason
                )
            )
        }
    }

    suspend fun createTempPhotoFile(): Pair<File, Uri> = FileUtil.createTempPhotoFile(context, UNSOLD_GOODS_TEMP_PHOTO_FOLDER)

    /**
     * Reads and updates in one transaction so other fields of the row are kept as they are.
     */
    private suspend fun updateLocalAttachment(id: Int, manualTaskId: Int, localAttachmentPath: String) = db.withTransaction {
        unsoldGoodsDao.getUnsoldGood(id, manualTaskId)?.let {
            unsoldGoodsDao.update(it.copy(localAttachment = localAttachmentPath))
        }
    }

    fun isCameraPermissionGranted(): Boolean = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * The remote uid is queued for deletion before all three attachment fields are cleared, then
     * the local file is removed. A RuntimeException while deleting the file is only logged and
     * does not roll back the cleared fields. The Int returned comes from the last log call, or is
     * null when there is no good or no local path.
     */
    suspend fun deleteAttachment(unsoldGoodId: Int, taskId: Int): Int? = db.withTransaction {
        unsoldGoodsDao.getUnsoldGood(unsoldGoodId, taskId)?.let {
            it.remoteAttachmentUid?.let { uid ->
                addPhotoToDeleteQueue(taskId, uid)
            }
            val localAttachment = it.localAttachment
            unsoldGoodsDao.update(
                it.copy(
                    localAttachment = null,
                    remoteAttachment = null,
                    remoteAttachmentUid = null
                )
            )
            localAttachment?.let { path ->
                try {
                    FileUtil.deleteFilesRecursive(File(path))
                    Log.e(TAG_DELETE_FILE, "File $path deleted")
                } catch (e: RuntimeException) {
                    Log.e(TAG_DELETE_FILE, "Delete file $path error: ${e.localizedMessage}")
                }
            }
        }
    }

    suspend fun savePhotoFromGallery(unsoldGoodId: Int, taskId: Int, uri: Uri) {
        // Runs on IO because it copies and resizes a file. If the resolver returns no stream, no
        // file is made and no upload is enqueued.
        withContext(Dispatchers.IO) {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val (file) = FileUtil.createTempPhotoFile(context, UNSOLD_GOODS_TEMP_PHOTO_FOLDER)
                FileUtil.copyFile(inputStream, file)
                resizeImage(file)
                updateLocalAttachment(unsoldGoodId, taskId, file.absolutePath)
                startUploadPhotosWorker(taskId)
            }
        }
    }

    private fun startUploadPhotosWorker(manualTaskId: Int) {
        UploadPhotosWorker.enqueue(context, manualTaskId)
    }

    /**
     * The file is expected to be one returned by createTempPhotoFile, already filled by the
     * camera. It is resized in place before its path is stored.
     */
    suspend fun savePhotoFromCamera(id: Int, manualTaskId: Int, file: File) {
        resizeImage(file)
        updateLocalAttachment(id, manualTaskId, file.absolutePath)
        startUploadPhotosWorker(manualTaskId)
    }

    suspend fun sendToSap(
        manualTaskId: Int,
        shopId: Long
    ) {
        LoggingManager.log("Началась отравка данных в сап")
        // Photos go first. An exception from uploadPhotos, such as a missing file, stops the call
        // before any goods are sent.
        uploadPhotos(manualTaskId)
        uploadUnsoldGoods(manualTaskId, shopId)
    }

    suspend fun uploadPhotos(manualTaskId: Int) {
        // Uploads one at a time, only for goods that have no remoteAttachment yet.
        db.unsoldGoodsDao.getUnsoldGoods(manualTaskId).forEach { unsoldGood ->
            if (unsoldGood.remoteAttachment == null) {
                    uploadPhoto(unsoldGood)
            }
        }
    }

    private suspend fun uploadUnsoldGoods(
        manualTaskId: Int,
        shopId: Long
    ) {
        shopRepo.getShopById(shopId)?.let { shop ->
                getCachedUnsoldGoods(manualTaskId).let { unsoldGoods ->
                    LoggingManager.log("сап магазина - ${shop.sap}")
                    // A missing or unparsable property gives a limit of 0. Then every good with
                    // more than 0 days without sales must be complete.
                    val limitInDays = getDaysWithoutSalesProperty()
                    // A good blocks sending when its days exceed the limit and it lacks a recount,
                    // a comment or a local photo. For example, with a limit of 30, a good at 31
                    // days with no photo throws NotAllRequiredDataFilled; a good at 30 days is not
                    // checked.
                    val isOutDatedUnsoldGoodsExist = unsoldGoods.any {
                        it.daysWithoutSales > limitInDays && !(it.recount != null && it.comment != null && it.localAttachment != null)
                    }

                    if (isOutDatedUnsoldGoodsExist) {
                        throw NotAllRequiredDataFilled
                    }

                    // Only goods that have both a recount and a comment are sent; the rest are
                    // dropped. If none qualify, no request is made, but the cache is still cleared
                    // below.
                    val goods = unsoldGoods.filter { it.recount != null && it.comment != null }
                    LoggingManager.log("проверки валидны, массив товаров размер - ${goods.size}")

                    if (goods.isNotEmpty()) {
                        val sap = shop.sap
                        val date = getStringDate(Date(), "dd-MM-yyyy")

                        api.sendToSap(
                            SendToSapRequest(
                                sap = sap,
                                date = date,
                                unsoldGoods = goods.map { it.toUnsoldGoodsRequestDTO() }
                            )
                        )
                        LoggingManager.log("Отправка магазинов успешна")
                    }

                    // Reached only if sendToSap did not throw. The task's goods are then removed
                    // locally, and the delete worker is enqueued to process the queue.
                    db.unsoldGoodsDao.deleteGoodsOTask(manualTaskId)
                    DeleteRemotePhotosWorker.enqueue(context)
                }
        } ?: throw ShopNotFoundException
    }

    /**
     * Returns without uploading when there is no local path or the media type is unknown. It
     * throws when the stored path no longer exists.
     */
    private suspend fun uploadPhoto(unsoldGood: UnsoldGoodEntity) {
        val localAttachmentPath = unsoldGood.localAttachment ?: return
        val file = File(localAttachmentPath)

        if (!file.exists()) {
            Log.e(TAG_UPLOAD_FILE, "file not found: $localAttachmentPath")
            throw FileNotFoundException()
        }

        val mediaType = FileUtil.getMediaType(context, file) ?: return

        val body = RequestBody.create(mediaType, file)

        // The form field name and file name are what the upload endpoint receives for the
        // attachment.
        val part: MultipartBody.Part = MultipartBody.Part.createFormData(
            "attachments[0][value]",
            file.name,
            body
        )

        val response = api.uploadPhoto(
            unsoldGood.taskId,
            part
        )

        // The row is read again after the network call so that edits made during the upload, such
        // as a comment, are not lost. Only the first returned attachment is used, and first()
        // throws if the response lists none.
        db.withTransaction {
            unsoldGoodsDao.getUnsoldGood(
                id = unsoldGood.id,
                taskId = unsoldGood.taskId
            )
                ?.let {
                    unsoldGoodsDao.update(
                        it.copy(
                            remoteAttachmentUid = response.attachments.first().uid,
                            remoteAttachment = response.attachments.first().url,
                        )
                    )
                }
        }
    }

    /**
     * The uid is stored before the worker is enqueued, so the deletion is kept in the database
     * until deleteRemotePhotos succeeds for it.
     */
    internal suspend fun addPhotoToDeleteQueue(manualTaskId: Int, uid: String) {
        val delPhotos = DeletePhotoEntity(
            uid = uid,
            taskId = manualTaskId
        )
        db.deletePhotoQueueDao.insert(delPhotos)
        Log.d(TAG_UPLOAD_FILE, "Photo added to the deletion queue (uid = $uid)")
        DeleteRemotePhotosWorker.enqueue(context)
    }

    //в системном свойстве в бэкэнде указывается количество дней,
    // в течении которых товары, не пришедшие на остатки(несуществующие в кэше), будут идентифицированы как товары отсутствующие на остатках в выезд
    //если эти дни прошли с момента последней продажи -
    // их нужно обязательно отправить с причиной + фото
    fun getDaysWithoutSalesPropertyLiveData() = systemPropertyRepository.getIntegerPropertyLiveData("tasks.manual.goods.withoutsale.days")

    /**
     * A missing or unparsable value gives 0.
     */
    private suspend fun getDaysWithoutSalesProperty() = try {
        systemPropertyRepository.getIntegerProperty("tasks.manual.goods.withoutsale.days") ?: 0
    } catch (e: NumberFormatException) {
        0
    }

    fun getFullServerAddress() = appSettings.getFullyServer()

    suspend fun getLocalPhotos() = db.unsoldGoodsDao.getLocalPhotos()

    /**
     * Each entry leaves the queue only after its remote delete returns. If a call throws, that
     * entry and the ones after it stay for a later run.
     */
    suspend fun deleteRemotePhotos() {
        db.deletePhotoQueueDao
            .getPhotosToDelete()
            .forEach {
                api.deletePhoto(it.taskId, it.uid)
                db.deletePhotoQueueDao.delete(it)
                Log.d(TAG_UPLOAD_FILE, "Remote photo deleted (taskId = ${it.taskId}, uid = ${it.uid})")
            }
    }

    /**
     * Fetches only when nothing is cached for the id. Each item of the response is inserted in its
     * own transaction.
     */
    suspend fun loadOnlineUnsoldGoods(taskId: Int, manualTaskId: Int) {
        if (getCachedUnsoldGoods(taskId).isEmpty()) {
            api.getOnlineUnsoldGoods(listOf(taskId)).forEach {
                db.withTransaction {
                    OnlineUnsoldGoodsInserter(it, manualTaskId, this@UnsoldGoodsRepository).execute()
                }
            }
        }
    }

    suspend fun getCachedUnsoldGoods(manualTaskId: Int) = db.unsoldGoodsDao.getUnsoldGoods(manualTaskId)

    companion object {
        const val TAG_DELETE_FILE = "TAG_DELETE_FILE"
        const val TAG_UPLOAD_FILE = "TAG_UPLOAD_FILE"
        const val UNSOLD_GOODS_TEMP_PHOTO_FOLDER = "unsoldGoodsTempPhotos"
        // The batch size used by deleteGoodsOfDeletedTasks.
        const val SIZE_OF_CHUNK = 100
    }
}
