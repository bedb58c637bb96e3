/*
 * Maps the domain DatabaseModule interface onto a Room database file named "accactsdb", turning
 * domain acts, sections, tasks and photos into Room entity rows and passing them to the one DAO
 * returned by actsDao(). Each update rebuilds a full Room entity from the domain object the caller
 * passes and replaces one or two fields, so a caller holding a stale copy writes stale values back
 * into the other columns. Reads are either LiveData streams from the DAO or suspend one-shot
 * queries. Deleting an act clears its photo, task and section rows and the act row before it
 * removes photo files from disk.
 */
package ru.privitro.wrs.acceptanceacts.data.database

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.Room
import java.io.File
import java.util.Date
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalAct
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalActSection
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalActTask
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalPhoto
import ru.privitro.wrs.acceptanceacts.domain.models.ActTemplate
import ru.privitro.wrs.acceptanceacts.domain.models.LocalAct
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActSection
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActTask
import ru.privitro.wrs.acceptanceacts.domain.models.LocalPhoto
import ru.privitro.wrs.acceptanceacts.domain.modules.DatabaseModule

class RoomDatabaseModule(applicationContext: Context) : DatabaseModule {

    private val database: RoomActsDatabase

    /**
     * Room.databaseBuilder(...).build() runs once per instance, so every RoomDatabaseModule
     * created opens its own Room handle on the same file.
     */
    init {
        database = Room.databaseBuilder(applicationContext,
                RoomActsDatabase::class.java, "accactsdb")
                .build()
    }

    /**
     * The act row is written last, so isActExists, which counts act rows, reports true only after
     * the task and section inserts have run.
     */
    override suspend fun saveActTemplate(template: ActTemplate) {
        with(database.actsDao()) {

            with(template) {
                // Example: a template with two sections of 3 and 4 tasks gives two addActTasks
                // calls with 3 and 4 rows, then one addActSections call with 2 rows, then one
                // addAct call.
                sections.forEach { section ->
                    addActTasks(section.tasks.map { task ->
                        task.asRoomTask(uid, section.sectionTaskId)
                    })
                }
                addActSections(sections.map { section ->
                    section.asRoomSection(uid)
                })
                addAct(asRoomAct())
            }

        }
    }

    override suspend fun isActExists(actUid: String): Boolean {
        database.actsDao().apply {
            // Any count above zero gives true, so duplicate act rows under one uid still read as a
            // single existing act.
            return actsCount(actUid) > 0
        }
    }

    override fun getSectionsLiveData(actUid: String) : LiveData<List<LocalActSection>> {
        // The cast is unchecked because of generic erasure, so it never fails here; a wrong
        // element type would only show up where list items are read as LocalActSection.
        return database.actsDao().getSections(actUid) as LiveData<List<LocalActSection>>
    }

    override fun getActLiveData(actUid: String) : LiveData<LocalAct> {
        return database.actsDao().getActLiveData(actUid) as LiveData<LocalAct>
    }

    override fun getSectionLiveData(actUid: String, sectionId: String): LiveData<LocalActSection> {
        return database.actsDao().getSectionLiveData(actUid, sectionId) as LiveData<LocalActSection>
    }

    override fun getSectionTasksLiveData(actUid: String, sectionId: String): LiveData<List<LocalActTask>> {
        return database.actsDao().getSectionTasksLiveData(actUid, sectionId) as LiveData<List<LocalActTask>>
    }

    /**
     * Stores the new fact and takes the given date as the inspection date. It also writes
     * photosUploaded as false, so the task's photos count as not uploaded after the edit. Example:
     * a task with fact 5 and photosUploaded true, called with fact 7, is stored with fact 7 and
     * photosUploaded false.
     */
    override suspend fun updateTaskFact(task: LocalActTask, fact: Long?, date: Date?) {
        database.actsDao().updateTask(
            RoomLocalActTask(task.actUid, task.sectionId, task.taskId,
            task.taskNumberId, task.taskName, task.taskSectionNumber,
            task.taskType, task.standard, task.needPhoto, task.photoCount,
            date, fact, task.comment, false, task.dpAccept)
        )
    }

    /**
     * Follows the same pattern as updateTaskFact: the comment and date are replaced and
     * photosUploaded is reset to false.
     */
    override suspend fun updateTaskComment(task: LocalActTask, comment: String?,
                                           date: Date?) {
        database.actsDao().updateTask(
            RoomLocalActTask(task.actUid, task.sectionId, task.taskId,
                task.taskNumberId, task.taskName, task.taskSectionNumber,
                task.taskType, task.standard, task.needPhoto, task.photoCount,
                date, task.fact, comment, false, task.dpAccept)
        )
    }

    /**
     * Replaces dpAccept and the date, and, like the fact and comment updates, writes
     * photosUploaded as false.
     */
    override suspend fun updateTaskDpAccept(task: LocalActTask, dpAccept: Boolean, date: Date?) {
        database.actsDao().updateTask(
            RoomLocalActTask(task.actUid, task.sectionId, task.taskId,
                task.taskNumberId, task.taskName, task.taskSectionNumber,
                task.taskType, task.standard, task.needPhoto, task.photoCount,
                date, task.fact, task.comment, false, dpAccept)
        )
    }

    override suspend fun getSectionTasks(actUid: String, sectionId: String): List<LocalActTask> {
        return database.actsDao().getSectionTasks(actUid, sectionId)
    }

    override suspend fun updateSectionCorrect(section: LocalActSection, correct: Boolean) {
        // The section entity has only four columns, so the rebuilt row carries the ID, the name
        // and the new correct flag.
        database.actsDao().updateSection(
            RoomLocalActSection(section.actUid, section.sectionTaskId,
                    section.sectionTaskName, correct)
        )
    }

    override suspend fun updateActCorrect(act: LocalAct, correct: Boolean) {
        database.actsDao().updateAct(
            RoomLocalAct(act.id, act.uid, act.name, correct,
                act.isBlocked, act.isSending)
        )
    }

    override suspend fun getSection(actUid: String, sectionId: String): LocalActSection {
        return database.actsDao().getSection(actUid, sectionId)
    }

    override fun getTaskPhotosLiveData(actUid: String, sectionTaskId: String, taskNumberId: Long): LiveData<List<LocalPhoto>> {
        return database.actsDao().getTaskPhotosLiveData(actUid, sectionTaskId, taskNumberId) as LiveData<List<LocalPhoto>>
    }

    /**
     * Only the path is recorded; this method does not write or check the file on disk.
     */
    override suspend fun addTaskPhoto(actUid: String, sectionId: String, taskNumberId: Long, filePath: String) {
        database.actsDao().addTaskPhoto(
            RoomLocalPhoto(actUid, sectionId, taskNumberId, filePath)
        )
    }

    /**
     * Unlike the fact, comment and dpAccept updates, this keeps the task's inspectionDate and
     * photosUploaded values unchanged.
     */
    override suspend fun updateTaskPhotoCount(task: LocalActTask, photoCount: Long) {
        database.actsDao().updateTask(
            RoomLocalActTask(task.actUid, task.sectionId, task.taskId, task.taskNumberId,
                task.taskName, task.taskSectionNumber, task.taskType, task.standard,
                task.needPhoto, photoCount, task.inspectionDate, task.fact,
                task.comment, task.photosUploaded, task.dpAccept)
        )
    }

    override suspend fun getTaskPhotoCount(actUid: String, sectionId: String, taskNumberId: Long): Long {
        return database.actsDao().getTaskPhotosCount(actUid, sectionId, taskNumberId)
    }

    override suspend fun getActTask(actUid: String, sectionId: String, taskNumberId: Long): LocalActTask {
        return database.actsDao().getTask(actUid, sectionId, taskNumberId)
    }

    /**
     * Removes only the database row; the image file at filePath stays on disk, whereas deleteAct
     * also removes files.
     */
    override suspend fun deleteTaskPhoto(photo: LocalPhoto) {
        database.actsDao().deleteTaskPhoto(
            RoomLocalPhoto(photo.actUid, photo.sectionId,
                    photo.taskNumberId, photo.filePath)
        )
    }

    override suspend fun getAct(actUid: String): LocalAct {
        return database.actsDao().getAct(actUid)
    }

    override suspend fun getActSections(actUid: String): List<LocalActSection> {
        return database.actsDao().getSectionsList(actUid)
    }

    override suspend fun getActTasks(actUid: String): List<LocalActTask> {
        return database.actsDao().getActTasks(actUid)
    }

    /**
     * Copies isCorrect and isSending from the passed act, so changing two flags in a row needs the
     * act re-read or updated between calls.
     */
    override suspend fun updateActIsBlocked(act: LocalAct, isBlocked: Boolean) {
        database.actsDao().updateAct(
            RoomLocalAct(act.id, act.uid, act.name, act.isCorrect,
                isBlocked, act.isSending)
        )
    }

    override suspend fun updateActIsSending(act: LocalAct, isSending: Boolean) {
        database.actsDao().updateAct(
            RoomLocalAct(act.id, act.uid, act.name, act.isCorrect,
                act.isBlocked, isSending)
        )
    }

    /**
     * This is the only task update that sets photosUploaded to a chosen value; it keeps
     * inspectionDate and every other field as passed.
     */
    override suspend fun updateTaskIsPhotoUploaded(task: LocalActTask,
                                                   photosUploaded: Boolean) {
        database.actsDao().updateTask(
            RoomLocalActTask(task.actUid, task.sectionId, task.taskId,
                task.taskNumberId, task.taskName, task.taskSectionNumber,
                task.taskType, task.standard, task.needPhoto, task.photoCount,
                task.inspectionDate, task.fact, task.comment, photosUploaded,
                task.dpAccept)
        )
    }

    override suspend fun getTaskPhotos(actUid: String, sectionId: String, taskNumberId: Long): List<LocalPhoto> {
        return database.actsDao().getTaskPhotos(actUid, sectionId, taskNumberId)
    }

    override suspend fun deleteAct(act: LocalAct) {

        database.actsDao().apply {

            // The photo paths are read first because deleteActPhotos removes the rows that hold
            // them.
            val photos = getActPhotos(act.uid)
            deleteActPhotos(act.uid)
            deleteActTasks(act.uid)
            deleteActSections(act.uid)
            deleteAct(RoomLocalAct(act.id, act.uid, act.name, act.isCorrect,
                    act.isBlocked, act.isSending))

            // Photo files are removed from disk only after all database rows are gone
            photos.forEach {
                // The Boolean result of File.delete() is ignored, so a missing or undeletable file
                // is skipped without an error.
                File(it.filePath).delete()
            }

        }
    }
}
