package ru.privitro.wrs.acceptanceacts.data.database

import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalAct
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalActSection
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalActTask
import ru.privitro.wrs.acceptanceacts.domain.models.ActTemplate
import ru.privitro.wrs.acceptanceacts.domain.models.ActTemplateSection
import ru.privitro.wrs.acceptanceacts.domain.models.ActTemplateTask

/**
 * A fresh local copy of a template starts unsent, not a draft and visible.
 */
fun ActTemplate.asRoomAct(): RoomLocalAct {
	return RoomLocalAct(
		id = this.id,
		uid = this.uid,
		name = this.name,
		isSent = false,
		isActDraft = false,
		isHidden = false,
	)
}

/**
 * Sections are keyed to their act by actUid and start unsent.
 */
fun ActTemplateSection.asRoomSection(actUid: String): RoomLocalActSection {
	return RoomLocalActSection(
		actUid = actUid,
		sectionTaskId = this.sectionTaskId,
		sectionTaskName = this.sectionTaskName,
		isSend = false,
	)
}

/**
 * needPhoto is stored as photoRequirementCount. The value starts at 0 with no extra or measures
 * until the user fills them in.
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
		photoRequirementCount = this.needPhoto,
		value = 0L,
		extra = null,
		firstMeasure = null,
		secondMeasure = null,
		isHidden = false,
		isDraft = false,
	)
}
