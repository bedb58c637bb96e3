/*
 * Describes a task update as a serializable payload, with start and finish instants encoded as
 * ISO-8601 strings.
 */
package ru.privitro.wrs.manualTasks.data.request

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Each property is nullable but has no default, so the default Json decoder needs every key
 * present, though its value may be null; private properties are still serialized.
 */
@Serializable
data class UpdateTaskRequestDTO(
    val version: Int?,
    val comment: String?,
    private val videoMonitoringAnswerId: Long?,
    private val videoMonitoringAnswerName: String?,
    @Serializable(with = InstantIso8601Serializer::class)
    private val startDate: Instant?,
    @Serializable(with = InstantIso8601Serializer::class)
    private val finishDate: Instant?
)
