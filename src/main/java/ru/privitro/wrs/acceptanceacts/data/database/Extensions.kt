package ru.privitro.wrs.acceptanceacts.data.database

import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalAct
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalActSection
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalActTask
import ru.privitro.wrs.acceptanceacts.domain.models.ActTemplate
import ru.privitro.wrs.acceptanceacts.domain.models.ActTemplateSection
import ru.privitro.wrs.acceptanceacts.domain.models.ActTemplateTask

/**
 * A fresh local copy of a template starts not correct, not blocked and not sending.
 */
fun ActTemplate.asRoomAct(): RoomLocalAct {
	return RoomLocalAct(
		id = this.id,
		uid = this.uid,
		name = this.name,
		isCorrect = false,
		isBlocked = false,
		isSending = false,
	)
}

/**
 * Sections are keyed to their act by actUid and start not correct.
 */
fun ActTemplateSection.asRoomSection(actUid: String): RoomLocalActSection {
	return RoomLocalActSection(
		actUid = actUid,
		sectionTaskId = this.sectionTaskId,
		sectionTaskName = this.sectionTaskName,
		isCorrect = false,
	)
}

/**
 * A task starts with no photos, no fact, comment or inspection date, and not accepted, until the
 * user fills them in.
 */
fun ActTemplateTask.asRoomTask(actUid: String, sectionId: String): RoomLocalActTask {
	return RoomLocalActTask(
		actUid = actUid,
		sectionId = sectionId,
		taskId = this.taskId,
		taskNumberId = this.taskNumberId,
		taskName = this.taskName,
		taskSectionNumber = this.taskSectionNumber,
		taskType = this.taskType,
		standard = this.standard,
		needPhoto = this.needPhoto,
		photoCount = 0L,
		inspectionDate = null,
		fact = null,
		comment = null,
		photosUploaded = false,
		dpAccept = false,
	)
}
