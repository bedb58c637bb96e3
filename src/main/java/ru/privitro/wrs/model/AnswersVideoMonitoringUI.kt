/*
 * Immutable value pairing an answer id and name with a bold flag; being a data class, it gets
 * generated equality, hashing and copy.
 */
package ru.privitro.wrs.model

data class AnswersVideoMonitoringUI(
    val answerId: Long,
    val name: String,
    val isBold: Boolean
)
