package ru.privitro.wrs.ui.category.model

import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.model.Question

/**
 * Extension function to convert a Question to a BufferQuestion.
 *
 * Missing values of the question fall back to defaults (empty string, false, 0, or 100.0 for the answer).
 *
 * @receiver The Question object to convert
 * @param checkListId The ID of the checklist this question belongs to
 * @param loadedCheckList The Checklist object this question belongs to
 * @param lastCheckListInfo The LastCheckListInfo object for this question
 * @param index Passed to the BufferQuestion as is
 * @param lastCheckListStatus The LastCheckListStatus object for this question
 * @param isLoaded Passed to the BufferQuestion as is
 * @param isCompleted Passed to the BufferQuestion as is
 * @return A BufferQuestion object with the appropriate values set.
 */
fun Question.toBufferQuestion(
    checkListId: Long,
    loadedCheckList: Checklist,
    lastCheckListInfo: LastCheckListInfo,
    index: Int,
    lastCheckListStatus: LastCheckListStatus,
    isLoaded: Boolean,
    isCompleted: Boolean
): BufferQuestion =
    BufferQuestion(
        id,
        checkListId,
        controlType ?: "",
        hint,
        daysForActionEditable ?: false,
        commentsDirector,
        acceptedByDirector ?: 0,
        required ?: false,
        loadedCheckList.mappedStatus ?: "",
        isLoaded,
        lastCheckListInfo,
        lastCheckListStatus,
        hasPhotos ?: false,
        attachmentRequired ?: false,
        isCompleted,
        answer ?: 100.0,
        daysForAction ?: 0,
        commentsSupervisor,
        index,
        numberOfIncidents ?: 0,
        change ?: false,
        name ?: "",
        orderInCategory ?: 0
    )
