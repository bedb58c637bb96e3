/*
 * Declares local storage for acceptance acts, their sections, tasks and task photos. A task is
 * addressed by the act id, the section id and a numeric task id. Suspend methods do one-shot reads
 * and writes. The LiveData getters are plain functions that return observable views of the same
 * rows. Per-task photo rows are added by file path, and a separate stored photo count is kept per
 * task.
 */
package ru.privitro.wrs.acceptanceacts.domain.modules

import androidx.lifecycle.LiveData
import java.util.Date
import ru.privitro.wrs.acceptanceacts.domain.models.ActTemplate
import ru.privitro.wrs.acceptanceacts.domain.models.LocalAct
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActSection
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActTask
import ru.privitro.wrs.acceptanceacts.domain.models.LocalPhoto

interface DatabaseModule {
    /**
     * Takes the ActTemplate type that NetworkModule.downloadAct and createAct both return.
     */
    suspend fun saveActTemplate(template: ActTemplate)
    suspend fun getAct(actId: String) : LocalAct
    /**
     * Not a suspend function, so it can be called from any thread; the data arrives through the
     * LiveData observers.
     */
    fun getActLiveData(actId: String) : LiveData<LocalAct>
    suspend fun deleteAct(act: LocalAct)
    suspend fun updateActIsBlocked(act: LocalAct, isBlocked: Boolean)
    suspend fun updateActIsSending(act: LocalAct, isSending: Boolean)
    suspend fun updateActCorrect(act: LocalAct, isCorrect: Boolean)
    suspend fun updateSectionCorrect(section: LocalActSection, isCorrect: Boolean)
    suspend fun updateTaskIsPhotoUploaded(task: LocalActTask, isPhotoUploaded: Boolean)
    suspend fun addTaskPhoto(actId: String, sectionId: String, taskId: Long, photoPath: String)
    suspend fun deleteTaskPhoto(photo: LocalPhoto)
    suspend fun getTaskPhotos(actId: String, sectionId: String, taskId: Long) : List<LocalPhoto>
    /**
     * The fact and the date are both nullable, so either can be cleared; updateTaskDpAccept and
     * updateTaskComment take the date the same way.
     */
    suspend fun updateTaskFact(task: LocalActTask, fact: Long?, date: Date?)
    suspend fun updateTaskDpAccept(task: LocalActTask, dpAccept: Boolean, date: Date?)
    suspend fun updateTaskComment(task: LocalActTask, comment: String?, date: Date?)
    suspend fun getActSections(actId: String) : List<LocalActSection>
    suspend fun getActTasks(actId: String) : List<LocalActTask>
    suspend fun getActTask(actId: String, sectionId: String, taskId: Long) : LocalActTask
    suspend fun isActExists(actId: String) : Boolean
    suspend fun getSectionTasks(actId: String, sectionId: String) : List<LocalActTask>
    suspend fun getSection(actId: String, sectionId: String) : LocalActSection
    fun getSectionTasksLiveData(actId: String, sectionId: String) : LiveData<List<LocalActTask>>
    fun getSectionLiveData(actId: String, sectionId: String) : LiveData<LocalActSection>
    /**
     * Looks the task up by taskNumberId, where the photo methods use taskId; both are Long keys
     * within an act and section.
     */
    suspend fun getTaskPhotoCount(actId: String, sectionId: String, taskNumberId: Long): Long
    /**
     * Writes the count onto the task record; nothing in this interface ties it to the photo rows
     * from addTaskPhoto.
     */
    suspend fun updateTaskPhotoCount(task: LocalActTask, photoCount: Long)
    fun getSectionsLiveData(actId: String): LiveData<List<LocalActSection>>
    fun getTaskPhotosLiveData(actId: String, sectionId: String, taskId: Long): LiveData<List<LocalPhoto>>
}
