/*
 * Models one question entry from a dictionary response, decoded with kotlinx.serialization; every
 * property is nullable, so explicit JSON nulls decode without error.
 */
package ru.privitro.wrs.core.data.response.dictionary.question

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names serve as JSON keys, except serverCategoryId, which maps to
 * "categoryDictionaryId".
 */
@Serializable
data class QuestionDictionaryDTO(
    val serverQuestionId: Long?,
    @SerialName("categoryDictionaryId")
    val serverCategoryId: Long?,
    val name: String?,
    val controlType: String?,
    val required: Boolean?,
    val blockChecklist: Boolean?,
    val blockCategory: Boolean?,
    val daysForAction: Int?,
    val daysForActionEditable: Boolean?,
    val orderInCategory: Int?,
    val weight: Float?
)
