/*
 * Moves checklists, answers and photos between the server, reached through SyncRepository, and the
 * local database, reached through DbsHolder and the repo objects. Most server calls are Rx Singles
 * finished with blockingGet, so the public methods block the calling thread and turn failures into
 * NetError. Incoming checklists are fetched and stored as a tree of checklist, categories,
 * questions and photo hints by updateChecklist. Outgoing data is merged or rebuilt from local
 * storage, given fresh blocked flags by checklistBlockedCalculate, and sent with putChecklist.
 * Three send paths first post a time-delta log and then store the current hour offset in
 * appSettings.timeShift.
 */
package ru.privitro.wrs.business.sync

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.model.Question
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.core.net.model.BusinessDir
import ru.privitro.wrs.core.net.model.ChecklistTimeDeltaLog
import ru.privitro.wrs.core.net.model.User
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.data.CategoryRepo
import ru.privitro.wrs.data.ChecklistRepo
import ru.privitro.wrs.data.DbsHolder
import ru.privitro.wrs.data.PhotoHintRepo
import ru.privitro.wrs.data.PhotoRepo
import ru.privitro.wrs.data.QuestionRepo
import ru.privitro.wrs.net.NetError
import ru.privitro.wrs.net.wrs.net.RestApiClient
import ru.privitro.wrs.repository.SyncRepository
import ru.privitro.wrs.ui.ServiceUtil
import ru.privitro.wrs.util.DateUtil
import ru.privitro.wrs.util.DoubleCompare
import ru.privitro.wrs.util.Logger
import ru.privitro.wrs.util.PackageUtil
import ru.privitro.wrs.util.PhotoService
import ru.privitro.wrs.util.PhotoUtil

/**
 * appSettings is read for the user id, rid, login and version, and written for timeShift.
 */
class SyncInteractor(private val appSettings: AppSettings) {

    /**
     * Both repositories are built once, at construction, from getApiInterface()!!; a null
     * interface makes constructing the interactor throw NullPointerException.
     */
    private val syncRepo = SyncRepository(RestApiClient.getApiInterface()!!)
    private val photoHintRepo = PhotoHintRepo(RestApiClient.getApiInterface()!!)

    suspend fun updateUserLevel(): Result<User> {
        // The user id is read at call time, so a change in appSettings takes effect on the next
        // call.
        val userId = appSettings.userId
        return syncRepo.getUserWithLevel(userId)
    }

    suspend fun getBusinessDirection(): Result<BusinessDir> = syncRepo.getBusinessDirection()

    @Throws(NetError::class)
    fun getChecklists(): List<Checklist>? {
        try {
            // A state filter of planning, editing and missed is sent only when PackageUtil.isMd is
            // true for this package name; otherwise null is passed and the repository decides what
            // is returned.
            val state = if (PackageUtil.isMd("ru.fixprice.fpa.android")) {
                setOf(State.PLANNING, State.EDITING, State.MISSED)
            } else {
                null
            }
            // blockingGet holds the caller until the Single ends; any failure is replaced by
            // NetError.defaultError and the original cause is dropped.
            val checklists = syncRepo.getChecklists(state).observeOn(Schedulers.io())
                    .blockingGet()
            Logger.l("checklistsOnServer for DM size -> " + checklists?.size)
            return checklists
        } catch (e: Exception) {
            throw NetError.defaultError()
        }
    }

    @Throws(NetError::class)
    fun getChecklistsWithDetails(ids: List<Long>): Single<List<Checklist>> {
        try {
            // Only exceptions thrown while building the Single are caught here; errors the Single
            // emits later reach its subscriber unchanged.
            return syncRepo.getChecklistsWithDetails(ids)
        } catch (e: Exception) {
            throw NetError.defaultError()
        }
    }

    @Throws(NetError::class)
    fun updateChecklistFromServer(guid: Long, template: Long?, timeModified: Long) {
        try {
            val checklist = syncRepo.getChecklist(guid)
                    .doOnError { Logger.l(it.localizedMessage) }
                    .observeOn(Schedulers.io())
                    .blockingGet() ?: return
            // A NetError thrown by updateChecklist is caught below and thrown again as
            // NetError("network"), so callers see one error type for fetch and store.
            updateChecklist(checklist, template, timeModified)
        } catch (e: Exception) {
            Logger.l(e)
            throw NetError("network")
        }
    }

    @Throws(NetError::class)
    fun updateChecklist(checklist: Checklist, template: Long?, timeModified: Long) {
        try {
            Logger.l("<<< $checklist")
            // template and timeModified overwrite what the server sent, so the stored copy carries
            // the caller's values.
            checklist.templateId = template
            checklist.lastModifiedAt = timeModified

            // The date in searchString is always formatted in Moscow time, whatever the device
            // zone: an instant at 22:30 UTC shows as the next day, since Moscow is three hours
            // ahead.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"))
            calendar.timeInMillis = checklist.resolveDate
            val df: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            // Without this the formatter would use the default zone and ignore the Moscow
            // calendar.
            df.calendar = calendar
            // String concatenation turns a missing template or shop name into the text null inside
            // the search string.
            checklist.searchString = (checklist.templateName?.uppercase(Locale.ROOT)
                    + " " + checklist.shopName?.uppercase(Locale.ROOT)
                    + " " + checklist.id + " " + df.format(calendar.time))
            // A null status gives an empty mappedStatus; otherwise the name goes through
            // State.fromString and mapped.
            checklist.mappedStatus = if (checklist.statusName == null) "" else State.fromString(checklist.statusName).mapped().toString()
            // The save calls here are subscribed to, not awaited; their errors are only logged and
            // never reach the catch below.
            ChecklistRepo.saveChecklistWithTemplate(checklist).subscribe({}, { Logger.l(it.message) })
            checklist.categories?.let {
                for (category in it) {
                    // Parent ids are copied down before saving, so each category, question and
                    // photo hint points at its checklist and category.
                    category.checklistId = checklist.id
                    CategoryRepo.saveCategory(category).subscribe({}, { Logger.l(it.localizedMessage) })
                    if (category.questions != null) {
                        for (question in category.questions!!) {
                            question.categoryId = category.id
                            question.checklistId = category.checklistId
                            question.photoHint.forEach {
                                it.categoryId = question.categoryId
                                it.checklistId = question.checklistId
                                it.questionId = question.id
                            }
                        }
                        // mergeDelayError lets every question save run and reports a failure only
                        // after all finish; that failure is only logged.
                        Completable.mergeDelayError(QuestionRepo.saveQuestions(category.questions as MutableList<Question>))
                                .subscribe({}, {
                                    Logger.l("save question error")
                                })
                        for (question in category.questions!!) {
                            // Hints were given their question, category and checklist ids in the
                            // loop above, before this insert.
                            photoHintRepo.insertAll(question.photoHint)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.l(e)
            throw NetError("network")
        }
    }

    /**
     * This overload writes the checklist straight through the DAO, with no network call and no
     * derived fields.
     */
    fun updateChecklist(checklist: Checklist) {
        DbsHolder.checklistsDao.updateChecklist(checklist)
    }

    fun updateChecklistSyncStatus(guid: Long) {
        DbsHolder.checklistsDao.updateSyncStatus(guid)
    }

    fun deleteChecklist(checklistGuid: Long) {
        val dao = DbsHolder.checklistsDao
        val checklist: Checklist? = dao.getChecklist(checklistGuid)
        // An unknown guid leaves the database unchanged.
        if (checklist != null) {
            dao.deleteChecklist(checklist)
        }
    }

    fun transitionRemoveLocalAndCleanBinaries(checklistRowId: Long, checklistId: Long, context: Context) {
        var id = checklistRowId
        // A non-positive row id is looked up from checklistId; if no checklist is found, the
        // deletes below run with id 0.
        if (id <= 0) {
            val checklist = DbsHolder.checklistsDao.getChecklist(checklistId)
            id = checklist?.id ?: 0
        }
        // Hint deletion runs on the io scheduler and is not awaited, so it may still be running
        // when photos are removed below.
        photoHintRepo.deleteAllPhotoHintsByChecklist(id)
            .subscribeOn(Schedulers.io())
            .subscribe({
                Logger.l("Delete file ${it.localUrl}")
            },{
                Logger.l("error while deleting file ${it.localizedMessage}")
            })
        PhotoRepo.getAllPhotosForChecklist(id)?.let { photos ->
            photos.forEach {
                // The first and fourth components are the photo's checklist id and file name; the
                // file's folder comes from the photo's own checklist id.
                val (photoChecklistId, _, _, fileName) = it
                val path = PhotoUtil.getImageFile(context, photoChecklistId, fileName)
                try {
                    path.delete()
                } catch (e: java.lang.Exception) {
                    // a file that cannot be deleted is skipped
                }
            }
            // Database records are removed even when some files could not be deleted.
            PhotoRepo.removeAllChecklistPhotos(id)
        }
    }

    @Throws(NetError::class)
    fun changeChecklistStatus(checklist: Checklist, newStatus: State, context: Context) {
        try {
            checklist.statusName = newStatus.toString()
            val localChecklist = DbsHolder.checklistsDao.getChecklist(checklist.id)
            if (localChecklist != null) {
                checklist.startLatitude = localChecklist.startLatitude
                checklist.startLongitude = localChecklist.startLongitude
                checklist.startDate = localChecklist.startDate
                checklist.endLatitude = localChecklist.endLatitude
                checklist.endLongitude = localChecklist.endLongitude
                // finishDate is set to the current time on every status change, whatever the new
                // status.
                checklist.finishDate = System.currentTimeMillis()
                checklist.comment = localChecklist.comment
                checklist.approvedByDir = localChecklist.approvedByDir

                // Blocked flags are recomputed from the answers before anything is sent.
                checklistBlockedCalculate(checklist)

                Logger.l(">>> $checklist")
                // The time-delta log is posted before the checklist, and timeShift is stored only
                // after that post succeeds.
                if (DateUtil().shouldSendTimeDeltaLog()) {
                    syncRepo.sendChecklistTimeDeltaLog(getChecklistTimeDeltaBody(checklist.id, context)).blockingGet()
                    appSettings.timeShift = getTimeShift()
                }
                // Editing with a known start date sends only start fields through
                // startChecklistWithDate; any other status, or editing without a start date, sends
                // the whole checklist.
                if (newStatus == State.EDITING && checklist.startDate != null) {
                    val mapFillData = HashMap<String, Any?>()
                    mapFillData["startLatitude"] = checklist.startLatitude
                    mapFillData["startLongitude"] = checklist.startLongitude
                    mapFillData["startTime"] = checklist.startDate
                    mapFillData["timeShift"] = getTimeShift()
                    syncRepo.startChecklistWithDate(checklist.id, mapFillData).blockingGet()
                } else {
                    syncRepo.putChecklist(checklist).blockingGet()
                }
            }
            Logger.l("status... possible changed")
        } catch (e: Exception) {
            Logger.l(e)
            throw NetError.defaultError()
        }
    }

    /**
     * A question counts only when DoubleCompare.dc says its answer equals 0.0; a category is
     * blocked if any such question has blockCategory, and the checklist if any has blockChecklist.
     * Example: answers 0.0 with blockCategory true, and 1.0 with blockChecklist true, block the
     * category but not the checklist. categories and each answer must be non-null.
     */
    private fun checklistBlockedCalculate(checklist: Checklist) {
        var checklistBlocked = false
        for (categor in checklist.categories!!) {
            var blockCheck = false
            categor.questions?.let {
                for (question in it) {
                    if (DoubleCompare.dc(question.answer!!, 0.0)) {
                        // Once blockCheck is true the right side is not evaluated, so
                        // blockCategory!! is only checked while it is still false.
                        blockCheck = blockCheck || question.blockCategory!!
                        checklistBlocked = checklistBlocked || question.blockChecklist!!
                    }
                }
            }
            categor.blocked = blockCheck
        }
        checklist.blocked = checklistBlocked
        checklist.timeShift = getTimeShift()
    }

    private fun getTimeShift(): Int {
        // Integer division of the raw offset in milliseconds gives whole hours and ignores
        // daylight saving: +5:30 gives 5, and -3:30 gives -3.
        return Calendar.getInstance().timeZone.rawOffset / 3600000
    }

    /**
     * The version name comes from the package manager, falling back to appSettings.version if the
     * package is not found; the user is rid unless it is null or empty, then login.
     */
    private fun getChecklistTimeDeltaBody(guid: Long, context: Context): ChecklistTimeDeltaLog {
        var appVersion = ""
        try {
            appVersion = "${context.packageManager.getPackageInfo(context.packageName, 0).versionName}"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()

            val rid = appSettings.rid
            return ChecklistTimeDeltaLog(guid, "${appSettings.version}"
                    , DateUtil().timeShiftDelta.toLong(), if (TextUtils.isEmpty(rid)) appSettings.login else rid)
        }

        val rid = appSettings.rid
        return ChecklistTimeDeltaLog(guid, appVersion, DateUtil().timeShiftDelta.toLong()
                , if (TextUtils.isEmpty(rid)) appSettings.login else rid)
    }

    @Throws(NetError::class)
    fun sendAnswers(checklist: Checklist, isStore: Boolean, context: Context): Checklist {
        try {
            val questions = QuestionRepo.getChecklistQuestions(checklist.id)
            if (questions.isEmpty()) return checklist

            var good = false

            questionLoop@ for (question in questions) {
                // When the checklist has no categories, each local question is skipped.
                val categories = checklist.categories ?: continue
                for (category in categories) {
                    for (serverQuestion in category.questions ?: emptyList()) {
                        if (serverQuestion.id == question.id) {
                            val commentsSupervisor = question.commentsSupervisor
                            // Comments count as unchanged when both are equal, or when both are
                            // null or empty: local null with server "" is unchanged, local "a"
                            // with server "b" is changed.
                            val unchanged = if (!commentsSupervisor.isNullOrEmpty()) {
                                commentsSupervisor == serverQuestion.commentsSupervisor
                            } else {
                                serverQuestion.commentsSupervisor.isNullOrEmpty()
                            }
                            good = good || !unchanged

                            // Supervisor comments are always copied; answers and the other fields
                            // only when isStore is false.
                            serverQuestion.commentsSupervisor = commentsSupervisor
                            if (!isStore) {
                                serverQuestion.answer = question.answer
                                serverQuestion.daysForAction = question.daysForAction
                                serverQuestion.change = question.change
                                serverQuestion.numberOfIncidents = question.numberOfIncidents
                            }
                            // Only the first server question with a matching id is updated; later
                            // duplicates keep their values.
                            continue@questionLoop
                        }
                    }
                }
            }

            checklistBlockedCalculate(checklist)

            if (isStore) {
                // In store mode the send happens only if at least one supervisor comment differed
                // from the server copy.
                if (!good) {
                    Logger.l("executor comments unchanged - send skipped")
                    return checklist
                }
            }
            Logger.l(">>> $checklist")
            if (DateUtil().shouldSendTimeDeltaLog()) {
                syncRepo.sendChecklistTimeDeltaLog(getChecklistTimeDeltaBody(checklist.id, context)).blockingGet()
                appSettings.timeShift = getTimeShift()
            }
            syncRepo.putChecklist(checklist).blockingGet()
        } catch (e: Exception) {
            e.printStackTrace()
            throw NetError.defaultError()
        }
        return checklist
    }

    fun prepareChecklistForSend(offlineChecklist: Checklist, context: Context): Checklist? {
        try {

            // The copy is the object that gets the rebuilt categories and is returned.
            val checklist = offlineChecklist.copy()

            // Even this preparing step may post the time-delta log and update timeShift.
            if (DateUtil().shouldSendTimeDeltaLog()) {
                syncRepo.sendChecklistTimeDeltaLog(getChecklistTimeDeltaBody(checklist.id, context)).blockingGet()
                appSettings.timeShift = getTimeShift()
            }

            var categories = CategoryRepo.getChecklistCategories(checklist.id)
            val questions = QuestionRepo.getChecklistQuestions(checklist.id)
                // Questions are grouped by categoryId; a question whose category is not in the
                // list is left out.
                categories?.forEach { category ->
                    val questionsThisCategory = mutableListOf<Question>()
                    questions.forEach { question ->
                        if (question.categoryId == category.id) {
                            questionsThisCategory.add(question)
                        }
                    }
                    category.questions = questionsThisCategory

                }
            checklist.categories = categories
            // If the repository returns no categories, this call throws and the method returns
            // null.
            checklistBlockedCalculate(checklist)
            return checklist

        } catch (e: Exception) {
            LoggingManager.log("OfflineChecklistsSyncWorker sendCheckListWithAnswers() Exception = $e", true)
            e.printStackTrace()
            return null
        }
    }

    fun sendPhotos(checklistGuid: Long, checklistId: Long? = null, context: Context,
                   onHttpAnswerError: ((error: NetError) -> Unit)? = null) {
        // Only photos still queued for delivery are loaded; nothing happens when the queue is
        // empty.
        val photoList = PhotoRepo.getPhotoToDelivery(checklistGuid)
        if (photoList == null || photoList.isEmpty()) return
        // wait until PhotoService finishes its work
        while (ServiceUtil.isMyServiceRunning(PhotoService::class.java)) {
            try {
                Logger.l("PhotoService wait for loading")
                Thread.sleep(3000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        // When checklistId is passed, it only decides which folder the file is read from. The
        // upload still sends the queued photoChecklistId.
        for ((photoChecklistId, questionId, uuid, fileName) in photoList) {
            val file = if (checklistId != null) {
                PhotoUtil.getImageFile(context, checklistId, fileName)
            } else {
                PhotoUtil.getImageFile(context, photoChecklistId, fileName)
            }

            // Missing files, and files of 1000 bytes or less, are skipped without error and stay
            // queued.
            if (file != null && file.exists() && file.isFile && file.length() > 1000) {
                val fileBody: RequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                val filePart = MultipartBody.Part.createFormData("file", file.name, fileBody)
                // The checklist and question ids go as plain-text form parts beside the file part.
                val checklistGuidHead = RequestBody.create(MultipartBody.FORM, photoChecklistId.toString())
                val questionIdHead = RequestBody.create(MultipartBody.FORM, questionId.toString())
                try {
                    Logger.l(">>> photo c:$photoChecklistId q:$questionId len:${file.length()}")
                    val response = syncRepo.postPhoto(checklistGuidHead, questionIdHead, filePart)
                            .observeOn(Schedulers.computation())
                            .blockingGet()
                    if (response.isSuccessful) {
                        // A missing Link header stores null alongside the delivery mark.
                        PhotoRepo.setPhotoDelivery(photoChecklistId, questionId, uuid,
                            response.headers()[Link])
                    } else {
                        Logger.l("an error occurred while sending photo")
                        throw HttpException(response)
                    }
                } catch (error: HttpException) {
                    // пропустить ошибку отсутствия аутентификации или внутренней ошибки,
                    // чтобы запустить синхронизацию заново
                    if (error.code() == 401) throw NetError.errorReauthRequired()
                    // The x-error and x-error-text headers make the error. From 500 up it is
                    // thrown to the sync as this checklist's error; other statuses go to the
                    // callback, and the loop moves on to the next photo.
                    // OkHttp matches header names ignoring case and gives a repeated header's last value.
                    val headers = error.response()?.headers()
                    val errorText = headers?.get("x-error-text") ?: ""
                    val type = headers?.get("x-error") ?: "unknown"
                    if (error.code() >= 500) throw NetError(type, errorText)
                    onHttpAnswerError?.invoke(NetError(type, errorText))
                } catch (e: Exception) {
                    // No answer at all (blockingGet wraps the I/O failure) stops the sync as a
                    // network error.
                    if (e.cause is IOException) throw NetError.errorNetwork()
                    // Any other failure is printed and the loop goes on to the next photo.
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        /**
         * Name of the upload response header whose value is stored with each delivered photo.
         */
        const val Link: String = "Link"
    }
}
