/*
 * Serves locally stored acceptance acts, their sections, tasks and photos from DatabaseModule,
 * mostly as direct pass-through calls, and adds a few multi-step operations on top. Task edits
 * carry the current time, and adding or removing a photo recounts the photos and stores the total
 * on the task. The correctness check first writes a flag for each section from its tasks, then
 * writes the act flag from those section flags. Upload blocks the act, marks it as sending, sends
 * any unsent task photos, then sends every task's data through NetworkModule and deletes the local
 * act.
 */
package ru.privitro.wrs.acceptanceacts.domain.interactors

import androidx.lifecycle.LiveData
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.privitro.wrs.acceptanceacts.domain.common.checkIsCorrect
import ru.privitro.wrs.acceptanceacts.domain.models.LocalAct
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActSection
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActTask
import ru.privitro.wrs.acceptanceacts.domain.models.LocalPhoto
import ru.privitro.wrs.acceptanceacts.domain.models.TaskUpload
import ru.privitro.wrs.acceptanceacts.domain.modules.DatabaseModule
import ru.privitro.wrs.acceptanceacts.domain.modules.NetworkModule

class LocalActsInteract : KoinComponent {

    /**
     * Both modules are resolved lazily through Koin on first access, not when the interactor is
     * constructed.
     */
    private val databaseModule: DatabaseModule by inject()
    private val networkModule: NetworkModule by inject()

    fun getSectionsLiveData(actUid: String): LiveData<List<LocalActSection>> =
        databaseModule.getSectionsLiveData(actUid)

    fun getActLiveData(actUid: String): LiveData<LocalAct> = databaseModule.getActLiveData(actUid)

    suspend fun getAct(actUid: String): LocalAct = databaseModule.getAct(actUid)

    suspend fun getActTasks(actUid: String): List<LocalActTask> =
        databaseModule.getActTasks(actUid)

    suspend fun blockAct(act: LocalAct) = databaseModule.updateActIsBlocked(act, true)

    suspend fun setActSending(act: LocalAct, isSending: Boolean) =
        databaseModule.updateActIsSending(act, isSending)

    fun getSectionLiveData(actUid: String, sectionId: String): LiveData<LocalActSection> =
        databaseModule.getSectionLiveData(actUid, sectionId)

    fun getSectionTasksLiveData(actUid: String, sectionId: String): LiveData<List<LocalActTask>> =
        databaseModule.getSectionTasksLiveData(actUid, sectionId)

    suspend fun getSectionTasks(actUid: String, sectionId: String): List<LocalActTask> =
        databaseModule.getSectionTasks(actUid, sectionId)

    /**
     * Each of these task updates passes a fresh Date along with the new value.
     */
    suspend fun updateTaskFact(task: LocalActTask, fact: Long?) =
        databaseModule.updateTaskFact(task, fact, Date())

    suspend fun updateTaskComment(task: LocalActTask, comment: String?) =
        databaseModule.updateTaskComment(task, comment, Date())

    suspend fun updateTaskDpAccept(task: LocalActTask, dpAccept: Boolean) =
        databaseModule.updateTaskDpAccept(task, dpAccept, Date())

    fun getTaskPhotosLiveData(
        actUid: String,
        sectionTaskId: String,
        taskNumberId: Long
    ): LiveData<List<LocalPhoto>> =
        databaseModule.getTaskPhotosLiveData(actUid, sectionTaskId, taskNumberId)

    suspend fun setTaskPhotoSended(task: LocalActTask) =
        databaseModule.updateTaskIsPhotoUploaded(task, true)

    suspend fun addTaskPhoto(
        actUid: String,
        sectionId: String,
        taskNumberId: Long,
        photoPath: String
    ) {
        // The task is read before the photo is inserted, so updateTaskPhotoCount receives this
        // earlier copy together with the new total.
        val task = databaseModule.getActTask(actUid, sectionId, taskNumberId)
        databaseModule.addTaskPhoto(actUid, sectionId, taskNumberId, photoPath)
        // The count is re-queried rather than incremented, so the stored value matches the photo
        // rows: 2 existing photos plus 1 added gives 3.
        val photoCount = databaseModule.getTaskPhotoCount(actUid, sectionId, taskNumberId)
        databaseModule.updateTaskPhotoCount(task, photoCount)
    }

    suspend fun deleteTaskPhoto(photo: LocalPhoto) {
        // Same order as adding: read the task, change the photo rows, recount, store the count.
        val task = databaseModule.getActTask(photo.actUid, photo.sectionId, photo.taskNumberId)
        databaseModule.deleteTaskPhoto(photo)
        val photoCount =
            databaseModule.getTaskPhotoCount(photo.actUid, photo.sectionId, photo.taskNumberId)
        databaseModule.updateTaskPhotoCount(task, photoCount)
    }

    suspend fun checkActIsCorrect(actUid: String) {
        val act = databaseModule.getAct(actUid)
        val sections = databaseModule.getActSections(actUid)
        // A section with no tasks is marked correct, because all() on an empty list returns true.
        sections.forEach {
            val tasks = databaseModule.getSectionTasks(it.actUid, it.sectionTaskId)
            val isSectionCorrect = tasks.all { task -> task.checkIsCorrect() }
            databaseModule.updateSectionCorrect(it, isSectionCorrect)
        }
        // Sections are re-read so the act flag uses the flags just written; an act with no
        // sections is marked correct.
        val isActCorrect = databaseModule.getActSections(actUid).all { it.isCorrect }
        databaseModule.updateActCorrect(act, isActCorrect)
    }

    suspend fun uploadAct(actUid: String) {
        var act = databaseModule.getAct(actUid)
        try {
            val tasks = databaseModule.getActTasks(actUid)
            // Only tasks not yet marked as uploaded have their photos sent, so a retry after a
            // partial failure skips tasks already marked.
            val uploadingTasks = tasks.filter { !it.photosUploaded }
            blockAct(act)
            // The act is re-read after blocking, so setActSending receives the copy that reflects
            // the block.
            act = databaseModule.getAct(actUid)
            setActSending(act, true)
            uploadingTasks.forEach { task ->
                if (task.photoCount > 0) {
                    val photos =
                        databaseModule.getTaskPhotos(task.actUid, task.sectionId, task.taskNumberId)
                    networkModule.uploadPhotos(task.actUid, task.taskNumberId, photos)
                }
                setTaskPhotoSended(task)
            }
            // Every task goes into the payload, not only uploadingTasks; a null inspectionDate
            // becomes now, a null fact becomes 0 and a null comment becomes an empty string.
            val uploadResult: List<TaskUpload> = tasks.map {
                TaskUpload(
                    taskNumberId = it.taskNumberId,
                    inspectionDate = it.inspectionDate ?: Date(),
                    fact = it.fact ?: 0,
                    comment = it.comment ?: "",
                    dpAccept = it.dpAccept,
                    numberTaskId = it.taskSectionNumber,
                    taskName = it.taskName,
                    standard = it.standard
                )
            }
            networkModule.uploadAct(actUid, uploadResult)
            // The local act is deleted only after both network calls return without throwing.
            databaseModule.deleteAct(act)
        } catch (t: Throwable) {
            // Clear the sending flag before passing the failure on
            setActSending(act, false)
            // Only the sending flag is reset, so a failed act stays blocked; if the failure
            // happens before the re-read, the reset uses the first copy of the act.
            throw t
        }

    }

}
