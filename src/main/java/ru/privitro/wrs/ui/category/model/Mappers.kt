package ru.privitro.wrs.ui.category.model

import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.model.Question

/**
 * Extension function to convert a Question to a BufferQuestion.
 *
 * Missing values of the question fall back to defaults (empty string, false, 0, or 100.0 for the answer).
 *
 * @receiver The Question object to convert
 * @param checkListTemplateId The template id of the checklist this question belongs to
 * @param checkList The Checklist object this question belongs to
 * @param lastCheckListInfo The LastCheckListInfo object for this question
 * @param photosCount The number of photos of the question
 * @param lastCheckListStatus The LastCheckListStatus object for this question
 * @param needSupervisorComment Whether a supervisor comment is required after a change
 * @param isLoadPhotoInCheckProhibited The checklist's "load photo in check prohibited" flag
 * @return A BufferQuestion object with the appropriate values set.
 */
fun Question.toBufferQuestion(
    checkListTemplateId: Long,
    checkList: Checklist,
    lastCheckListInfo: LastCheckListInfo,
    photosCount: Int,
    lastCheckListStatus: LastCheckListStatus,
    needSupervisorComment: Boolean,
    isLoadPhotoInCheckProhibited: Boolean
): BufferQuestion =
    BufferQuestion(
        id,
        checkListTemplateId,
        controlType ?: "",
        hint,
        daysForActionEditable ?: false,
        commentsDirector,
        acceptedByDirector ?: 0,
        required ?: false,
        checkList.mappedStatus ?: "",
        needSupervisorComment,
        lastCheckListInfo,
        lastCheckListStatus,
        hasPhotos ?: false,
        attachmentRequired ?: false,
        isLoadPhotoInCheckProhibited,
        answer ?: 100.0,
        daysForAction ?: 0,
        commentsSupervisor,
        photosCount,
        numberOfIncidents ?: 0,
        change ?: false,
        name ?: "",
        orderInCategory ?: 0
    )
