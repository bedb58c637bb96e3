/*
 * Holds one task as an immutable value that combines its status, dates, executor, shop, goods and
 * equipment lists and an optional child task in one record.
 */
package ru.privitro.wrs.manualTasks.domain.model

import kotlinx.datetime.Instant

/**
 * Because this is a data class, equality and hashCode compare every property, lists included, and
 * copy creates a changed instance. The nullable ids, dates and nested objects may be absent.
 */
data class Task(
    val id: Int,
    val taskId: Int,
    val version: Int,
    val status: String,
    val executorId: Int?,
    val executorName: String,
    val region: String,
    val division: String,
    val isOverdue: Boolean,
    val observers: List<Observer>,
    val startDate: Instant?,
    val closeDate: Instant?,
    val deadlineDate: Instant?,
    val comment: String,
    val attachmentsCount: Int,
    val isExecutorsCommentRequired: Boolean,
    val minAttachmentsCount: Int,
    val taskLog: String,
    val routedTaskPermissions: RoutedTasksPermissions?,
    val closeTaskUser: CloseTaskUser?,
    val executorRole: String,
    val checklistId: Int?,
    val formId: Int?,
    val shopId: Int?,
    val shopName: String,
    val supervisorComment: String?,
    val formResult: Double?,
    val goods: List<TaskGoods>,
    val unsoldGoods: List<UnsoldGoodsRemains>,
    val equipments: List<TaskEquipment>,
    val expirationDateGoods: List<ExpirationDateGoods>,
    val videoMonitoringAnswerId: Int?,
    val videoMonitoringAnswerName: String,
    val childTask: ChildTask?
)
