/*
 * Converts dictionary responses from the server into local database rows. Categories are mapped
 * first and tagged with the template id. Each question then finds the local id of its category
 * among category rows that already carry localId values. A missing server id throws
 * IllegalStateException through error(), while other missing fields fall back to defaults. Fields
 * the server does not send, such as answer, incident count and photo flag, always start from fixed
 * values.
 */
package ru.privitro.wrs.core.data.mappers.dictionaries

import ru.privitro.wrs.core.data.local.dictionaries.category.CategoryDictionaryDBO
import ru.privitro.wrs.core.data.local.dictionaries.question.QuestionDictionaryDBO
import ru.privitro.wrs.core.data.response.dictionary.category.CategoryDictionaryDTO
import ru.privitro.wrs.core.data.response.dictionary.question.QuestionDictionaryDTO

private const val DEFAULT_DAYS_FOR_ACTION = 1
private const val DEFAULT_CONTROL_TYPE = "default"
private const val DEFAULT_ACCEPTED_BY_DIRECTOR = 0
private const val DEFAULT_NUMBER_OF_INCIDENTS = 0
private const val DEFAULT_CHANGE = false
private const val DEFAULT_HAS_PHOTOS = false
private const val DEFAULT_ANSWER = 100.0
private const val DEFAULT_WIGHT = 0f

/**
 * Throws if serverCategoryId is null, but a null name becomes an empty string instead of failing.
 */
internal fun CategoryDictionaryDTO.toCategoryDictionaryDBO(templateId: Long): CategoryDictionaryDBO {
    return CategoryDictionaryDBO(
        templateId = templateId,
        serverCategoryId = this.serverCategoryId ?: error("category id from server is null"),
        name = this.name.orEmpty(),
    )
}

/**
 * categoryDictDBOs must contain a row whose serverCategoryId equals this question's
 * serverCategoryId, or mapping throws.
 */
internal fun QuestionDictionaryDTO.toQuestionDictionaryDBO(
    categoryDictDBOs: List<CategoryDictionaryDBO>,
): QuestionDictionaryDBO {
    return QuestionDictionaryDBO(
        serverQuestionId = serverQuestionId ?: error("question id from server is null"),
        categoryDictionaryId = categoryDictDBOs.mapCategoryIdToDictionaryId(
            serverId = serverCategoryId ?: error("category id for question from server is null")
        ),
        name = name.orEmpty(),
        controlType = controlType ?: DEFAULT_CONTROL_TYPE,
        required = required ?: false,
        blockChecklist = blockChecklist ?: false,
        blockCategory = blockCategory ?: false,
        acceptedByDirector = DEFAULT_ACCEPTED_BY_DIRECTOR,
        change = DEFAULT_CHANGE,
        daysForAction = daysForAction ?: DEFAULT_DAYS_FOR_ACTION,
        daysForActionEditable = daysForActionEditable ?: false,
        answer = DEFAULT_ANSWER,
        orderInCategory = orderInCategory ?: 0,
        weight = weight ?: DEFAULT_WIGHT,
        numberOfIncidents = DEFAULT_NUMBER_OF_INCIDENTS,
        hasPhotos = DEFAULT_HAS_PHOTOS,
    )
}

/**
 * Does a linear search where the first match wins on duplicates. For example, serverId 7 against
 * rows (server 7, local 3) and (server 7, local 9) yields 3.
 */
private fun List<CategoryDictionaryDBO>.mapCategoryIdToDictionaryId(serverId: Long): Long {
    return this.firstOrNull { categoryDictionary -> categoryDictionary.serverCategoryId == serverId }
        ?.localId
        ?: error("Can't find local category dictionary id for server id $serverId")

}
