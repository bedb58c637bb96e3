/*
 * Holds a photo task's question with its ids, its reference strings and its category name and id,
 * in serializable form.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.data.network.responses

import kotlinx.serialization.Serializable

/**
 * Every property is required when decoding, since none has a default value.
 */
@Serializable
data class   PhotoTaskDetailsResponseDTO(
    val responseId: Long,
    val questionId: Long,
    val question: String,
    val references: List<String>,
    val categoryName: String,
    val categoryId: Long,
)
