/*
 * Converts a domain Checklist into the request DTO, copying most fields one to one. Shop and
 * template ids are narrowed to Int, and the resolve and finish timestamps become ISO strings. The
 * category tree is flattened into a single answers list of question DTOs.
 */
package ru.privitro.wrs.checklists.data

import ru.privitro.wrs.checklists.data.request.SSBChecklistRequestDTO
import ru.privitro.wrs.checklists.data.request.SSBChecklistsQuestionDTO
import ru.privitro.wrs.core.model.Category
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.model.Question
import ru.privitro.wrs.core.util.date.convertTimestampToISO

/**
 * resolveDate is converted as it is, a null finishDate is converted as 0, and startDate is copied
 * without conversion.
 */
fun Checklist.toSSBChecklistRequestDTO() =
    SSBChecklistRequestDTO(
        id = id,
        shopId = shopId?.toInt(),
        templateId = templateId?.toInt(),
        resolveDate = convertTimestampToISO(resolveDate),
        resolverFio = resolverFio,
        resolverId = resolverId,
        startDate = startDate,
        finishDate = convertTimestampToISO(finishDate ?: 0),
        startLatitude = startLatitude,
        endLatitude = endLatitude,
        startLongitude = startLongitude,
        endLongitude = endLongitude,
        shopLatitude = shopLatitude,
        shopLongitude = shopLongitude,
        grade = grade,
        lastModifiedAt = lastModifiedAt,
        approvedByDir = approvedByDir,
        comment = comment,
        timeShift = timeShift,
        createdBy = createdBy,
        statusName = statusName,
        answers = getQuestions(categories)
    )

/**
 * Answers follow category order, then question order within each category. For example, categories
 * holding 2 and 3 questions give 5 answers, and the first two come from the first category.
 */
private fun getQuestions(categories: List<Category>?): List<SSBChecklistsQuestionDTO> {
    val questionList = mutableListOf<Question>()
    // A null category list yields an empty answers list, and a category whose questions are null
    // adds nothing.
    categories?.forEach { category ->
        category.questions?.let { questionList.addAll(it) }
    }
    return questionList.map { it.toSSBChecklistsQuestionDTO() }
}

/**
 * Only checklistId is converted, narrowed to Int. Every other field, including categoryId, is
 * copied as it is.
 */
private fun Question.toSSBChecklistsQuestionDTO() =
    SSBChecklistsQuestionDTO(
        id = id,
        checklistId = checklistId.toInt(),
        categoryId = categoryId,
        required = required,
        blockChecklist = blockChecklist,
        blockCategory = blockCategory,
        acceptedByDirector = acceptedByDirector,
        change = change,
        daysForAction = daysForAction,
        daysForActionEditable = daysForActionEditable,
        commentsSupervisor = commentsSupervisor,
        commentsDirector = commentsDirector,
        orderInCategory = orderInCategory,
        hint = hint,
        weight = weight,
        numberOfIncidents = numberOfIncidents,
        hasPhotos = hasPhotos,
        attachmentRequired = attachmentRequired,
        answer = answer
    )
