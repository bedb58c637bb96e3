/*
 * Holds one executable task as an immutable value that bundles its status, people, dates, shop,
 * goods, equipment and permission data under a single type.
 */
package ru.privitro.wrs.model

import ru.privitro.wrs.core.net.model.EquipmentResponse
import ru.privitro.wrs.core.net.model.RoutedTaskPermissions
import ru.privitro.wrs.core.net.model.UnsoldGoodResponse
import ru.privitro.wrs.core.net.model.tasks.GoodWithLeftoverResponse
import ru.privitro.wrs.core.net.model.tasks.SimpleTask

/**
 * Only id, taskId, status and executorName are non-nullable, so every other field needs a null
 * check, and a null list differs from an empty one; as a data class, equals, hashCode and copy
 * cover all thirty constructor fields.
 */
data class ExecutableTaskResponse(
    val id: Int,
    val taskId: Int,
    val version: Int?,
    val status: String,
    val executorId: Int?,
    val executorName: String,
    val region: String?,
    val division: String?,
    val overdue: Boolean?,
    val observerId: Int?,
    val observerName: String?,
    val startDate: Long?,
    val closeDate: Long?,
    val comment: String?,
    val attachmentsCount: Int?,
    val minAttachmentsCount: Int?,
    val executorsCommentRequired: Boolean?,
    val routedTaskPermissions: RoutedTaskPermissions?,
    val formId: Long?,
    val shopId: String?,
    val shopName: String?,
    val goods: List<GoodWithLeftoverResponse>?,
    val childTask: SimpleTask?,
    val supervisorComment: String?,
    val formResult: Double?,
    val unsoldGoods: List<UnsoldGoodResponse>?,
    val equipments: List<EquipmentResponse>?,
    val deadlineDate: Long?,
    val videoMonitoringAnswerId: Long?,
    val videoMonitoringAnswerName: String?,
)
