/*
 * Holds one deserialized category entry with its nested question entries, and every field accepts
 * JSON null.
 */
package ru.privitro.wrs.core.data.response.dictionary.category

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.privitro.wrs.core.data.response.dictionary.question.QuestionDictionaryDTO

/**
 * The JSON key "id" fills serverCategoryId.
 */
@Serializable
data class CategoryDictionaryDTO(
    @SerialName("id")
    val serverCategoryId: Long?,
    val name: String?,
    val questions: List<QuestionDictionaryDTO>?
)
