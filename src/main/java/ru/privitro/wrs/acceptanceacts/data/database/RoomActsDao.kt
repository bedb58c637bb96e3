/*
 * Room access to four tables for an act being filled in: the act row in ongoing_acts, its
 * sections, their tasks and the task photos, with child rows tied to the act by actUid. Inserts
 * overwrite rows that share a primary key. Reads come either as LiveData, which Room re-emits
 * whenever the queried table changes, or as suspend calls that return one snapshot. Updates and
 * deletes find their row by primary key. Each bulk delete by actUid clears only its own table, so
 * clearing an act's data takes one call per table.
 */
package ru.privitro.wrs.acceptanceacts.data.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalAct
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalActSection
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalActTask
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalPhoto

@Dao
interface RoomActsDao {

	/**
	 * With REPLACE, inserting an act whose primary key already exists replaces the stored row
	 * instead of failing.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun addAct(act: RoomLocalAct)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun addActSections(act: List<RoomLocalActSection>)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun addActTasks(act: List<RoomLocalActTask>)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun addTaskPhoto(act: RoomLocalPhoto)

	/**
	 * This LiveData emits again after any write to ongoing_acts, so observers see flag changes
	 * made through updateAct without querying again.
	 */
	@Query("SELECT * FROM ongoing_acts WHERE uid = :uid")
	fun getActLiveData(uid: String): LiveData<RoomLocalAct>

	@Query("SELECT * FROM ongoing_acts WHERE uid = :uid")
	suspend fun getAct(uid: String): RoomLocalAct

	@Query("SELECT * FROM act_sections WHERE actUid = :actUid")
	fun getSections(actUid: String): LiveData<List<RoomLocalActSection>>

	@Query("SELECT * FROM act_sections WHERE actUid = :actUid")
	fun getSectionsList(actUid: String): List<RoomLocalActSection>

	@Query("SELECT * FROM act_sections WHERE actUid = :actUid AND sectionTaskId = :sectionTaskId")
	suspend fun getSection(
		actUid: String,
		sectionTaskId: String
	): RoomLocalActSection

	@Query("SELECT * FROM act_sections WHERE actUid = :actUid AND sectionTaskId = :sectionTaskId")
	fun getSectionLiveData(
		actUid: String,
		sectionTaskId: String
	): LiveData<RoomLocalActSection>

	/**
	 * The sectionId column holds the section's sectionTaskId, so the same string names a section
	 * in act_sections, act_tasks and act_photos. A task is found by act, section and taskNumberId
	 * together.
	 */
	@Query("SELECT * FROM act_tasks WHERE actUid = :actUid AND sectionId = :sectionTaskId AND taskNumberId = :taskNumberId")
	suspend fun getTask(actUid: String, sectionTaskId: String, taskNumberId: Long): RoomLocalActTask

	@Query("SELECT * FROM act_tasks WHERE  actUid = :actUid AND sectionId = :sectionTaskId")
	fun getSectionTasksLiveData(actUid: String, sectionTaskId: String): LiveData<List<RoomLocalActTask>>

	@Query("SELECT * FROM act_photos WHERE actUid = :actUid AND sectionId = :sectionTaskId AND taskNumberId = :taskNumberId")
	fun getTaskPhotosLiveData(actUid: String, sectionTaskId: String, taskNumberId: Long): LiveData<List<RoomLocalPhoto>>

	@Query("SELECT * FROM act_photos WHERE actUid = :actUid AND sectionId = :sectionTaskId AND taskNumberId = :taskNumberId")
	suspend fun getTaskPhotos(actUid: String, sectionTaskId: String, taskNumberId: Long): List<RoomLocalPhoto>

	@Query("SELECT * FROM act_tasks WHERE  actUid = :actUid AND sectionId = :sectionTaskId")
	suspend fun getSectionTasks(actUid: String, sectionTaskId: String): List<RoomLocalActTask>

	@Query("SELECT * FROM act_photos WHERE actUid = :actUid")
	suspend fun getActPhotos(actUid: String): List<RoomLocalPhoto>

	@Update
	suspend fun updateAct(localAct: RoomLocalAct)

	@Update
	suspend fun updateSection(act: RoomLocalActSection)

	@Update
	suspend fun updateTask(act: RoomLocalActTask)

	@Delete
	suspend fun deleteTaskPhoto(localPhoto: RoomLocalPhoto)

	@Delete
	suspend fun deleteAct(localAct: RoomLocalAct)

	/**
	 * Uses the same filter as getTaskPhotos, so it equals that list's size without loading any
	 * rows.
	 */
	@Query("SELECT COUNT(*) FROM act_photos WHERE actUid = :actUid AND sectionId = :sectionTaskId AND taskNumberId = :taskNumberId")
	suspend fun getTaskPhotosCount(actUid: String, sectionTaskId: String, taskNumberId: Long): Long

	@Query("SELECT * FROM act_tasks WHERE  actUid = :actUid")
	suspend fun getActTasks(actUid: String): List<RoomLocalActTask>

	/**
	 * Returns 0 when no act with this uid is stored, so callers can check that a row exists before
	 * calling getAct.
	 */
	@Query("SELECT COUNT(*) FROM ongoing_acts WHERE uid = :uid")
	suspend fun actsCount(uid: String): Long

	/**
	 * Removes every task of the act in one statement, whatever section it belongs to.
	 */
	@Query("DELETE FROM act_tasks WHERE actUid = :actUid")
	suspend fun deleteActTasks(actUid: String)

	@Query("DELETE FROM act_photos WHERE actUid = :actUid")
	suspend fun deleteActPhotos(actUid: String)

	@Query("DELETE FROM act_sections WHERE actUid = :actUid")
	suspend fun deleteActSections(actUid: String)
}
