package ru.privitro.wrs.manualTasks.data.mappers

import ru.privitro.wrs.core.model.task.GoodEntity
import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.core.net.model.ResponseTask
import ru.privitro.wrs.core.net.model.TaskListItem
import ru.privitro.wrs.core.net.model.TasksItemAll
import ru.privitro.wrs.core.util.NUMBER_OF_FIRST_ZEROS_IN_LOCAL_CODE
import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.manualTasks.data.local.TaskUpdateInfoDBO
import ru.privitro.wrs.manualTasks.data.request.GoodsRequestDTO
import ru.privitro.wrs.manualTasks.data.response.ChildTaskResponseDTO
import ru.privitro.wrs.manualTasks.data.response.CloseTaskUserResponseDTO
import ru.privitro.wrs.manualTasks.data.response.ExpirationDateAddResponseDTO
import ru.privitro.wrs.manualTasks.data.response.ObserverResponseDTO
import ru.privitro.wrs.manualTasks.data.response.RoutedTaskPermissionsResponseDTO
import ru.privitro.wrs.manualTasks.data.response.TaskEquipmentResponseDTO
import ru.privitro.wrs.manualTasks.data.response.TaskGoodsResponseDTO
import ru.privitro.wrs.manualTasks.data.response.TaskResponseDTO
import ru.privitro.wrs.manualTasks.data.response.UnsoldGoodsResponseDTO
import ru.privitro.wrs.manualTasks.domain.model.ChildTask
import ru.privitro.wrs.manualTasks.domain.model.CloseTaskUser
import ru.privitro.wrs.manualTasks.domain.model.ExpirationDateGoods
import ru.privitro.wrs.manualTasks.domain.model.Goods
import ru.privitro.wrs.manualTasks.domain.model.Observer
import ru.privitro.wrs.manualTasks.domain.model.RoutedTasksPermissions
import ru.privitro.wrs.manualTasks.domain.model.Task
import ru.privitro.wrs.manualTasks.domain.model.TaskEquipment
import ru.privitro.wrs.manualTasks.domain.model.TaskGoods
import ru.privitro.wrs.manualTasks.domain.model.TaskUpdateInfo
import ru.privitro.wrs.manualTasks.domain.model.UnsoldGoodsRemains
import ru.privitro.wrs.model.ExecutableTaskResponse

/**
 * A null id, taskId, version or status throws IllegalStateException, so one malformed task aborts
 * the whole mapping. Null nested lists become empty lists. The permissions, closing user and child
 * task stay null when the server omits them. Fields such as executorId, checklistId, formId and
 * the dates are passed through still nullable.
 */
fun TaskResponseDTO.toDomainTask(): Task {
    return Task(
        id = id ?: error("TaskResponseDTO id is null"),
        taskId = taskId ?: error("TaskResponseDTO taskId is null!"),
        version = version ?: error("TaskResponseDTO version is null!"),
        status = status ?: error("TaskResponseDTO status is null!"),
        executorId = executorId,
        executorName = executorName ?: "",
        region = region ?: "",
        division = division ?: "",
        isOverdue = overdue ?: false,
        observers = observers.toDomainObservers(),
        startDate = startDate,
        closeDate = closeDate,
        deadlineDate = deadlineDate,
        comment = comment ?: "",
        attachmentsCount = attachmentsCount ?: 0,
        isExecutorsCommentRequired = isExecutorsCommentRequired ?: false,
        minAttachmentsCount = minAttachmentsCount ?: 0,
        taskLog = taskLog ?: "",
        routedTaskPermissions = routedTaskPermissionsResponseDTO?.toDomainRoutedTasksPermissions(),
        closeTaskUser = closeTaskUserResponseDTO?.toDomainCloseTaskUser(),
        executorRole = executorRole ?: "",
        checklistId = checklistId,
        formId = formId,
        shopId = shopId,
        shopName = shopName ?: "",
        supervisorComment = supervisorComment,
        formResult = formResult,
        goods = goods.toDomainTaskGoods(),
        unsoldGoods = unsoldGoods.toDomainUnsoldGoodRemains(),
        equipments = equipments.toDomainTaskEquipment(),
        expirationDateGoods = expirationDateGoods.toDomainExpirationDateAdd(),
        videoMonitoringAnswerId = videoMonitoringAnswerId,
        videoMonitoringAnswerName = videoMonitoringAnswerName ?: "",
        childTask = childTask?.toDomainChildTask()
    )
}

/**
 * An observer without observerId is skipped, not failed. For example, [(5, "Ann"), (null, "Bob")]
 * yields only Observer(5, "Ann"), and a missing name becomes "". A null list gives emptyList().
 */
private fun List<ObserverResponseDTO>?.toDomainObservers(): List<Observer> =
    this?.mapNotNull { observerResponseDTO ->
        observerResponseDTO.observerId?.let { observerId ->
            Observer(
                observerId = observerId,
                observerName = observerResponseDTO.observerName ?: ""
            )
        }
    } ?: emptyList()

/**
 * Each missing flag becomes false, so an absent permission is treated as not granted.
 */
private fun RoutedTaskPermissionsResponseDTO.toDomainRoutedTasksPermissions(): RoutedTasksPermissions {
    return RoutedTasksPermissions(
        canReturnToExecution = canReturnToExecution ?: false,
        canClose = canClose ?: false
    )
}

/**
 * Only id is mandatory here, and a null id throws IllegalStateException. Null strings become "",
 * null roles become an empty list, and businessDirectionId keeps its nullability.
 */
private fun CloseTaskUserResponseDTO.toDomainCloseTaskUser(): CloseTaskUser {
    return CloseTaskUser(
        id = id ?: error("CloseTaskUserResponseDTO id is null!"),
        login = login ?: "",
        password = password ?: "",
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        position = position ?: "",
        email = email ?: "",
        businessDirectionId = businessDirectionId,
        roles = roles ?: emptyList()
    )
}

/**
 * Rows without responseId are dropped. leftover defaults to 0F, and quantity, authorId and
 * quantityWriteOff default to 0. The shop, stock and total counts stay nullable, and
 * calculateWriteOffQuantity later reads a null shop or stock count as 0.
 */
private fun List<TaskGoodsResponseDTO>?.toDomainTaskGoods(): List<TaskGoods> =
    this?.mapNotNull { taskGoodsResponseDTO ->
        taskGoodsResponseDTO.responseId?.let { responseId ->
            TaskGoods(
                responseId = responseId,
                localCode = taskGoodsResponseDTO.localCode ?: "",
                name = taskGoodsResponseDTO.name ?: "",
                quantity = taskGoodsResponseDTO.quantity ?: 0,
                leftover = taskGoodsResponseDTO.leftover ?: 0F,
                inShopGoodsCount = taskGoodsResponseDTO.inShopGoodsCount,
                inStockGoodsCount = taskGoodsResponseDTO.inStockGoodsCount,
                totalCount = taskGoodsResponseDTO.totalCount,
                authorId = taskGoodsResponseDTO.authorId ?: 0,
                quantityWriteOff = taskGoodsResponseDTO.quantityWriteOff ?: 0
            )
        }
    } ?: emptyList()

/**
 * Entries are keyed on id. Unlike the neighbouring mappers, localCode, name, recount, comment and
 * attachment are not defaulted and keep their nulls. Only daysWithoutSales and quantity fall back
 * to 0.
 */
private fun List<UnsoldGoodsResponseDTO>?.toDomainUnsoldGoodRemains(): List<UnsoldGoodsRemains> =
    this?.mapNotNull { unsoldGoodsResponseDTO ->
        unsoldGoodsResponseDTO.id?.let { unsoldGoodsRemainsId ->
            UnsoldGoodsRemains(
                id = unsoldGoodsRemainsId,
                localCode = unsoldGoodsResponseDTO.localCode,
                name = unsoldGoodsResponseDTO.name,
                daysWithoutSales = unsoldGoodsResponseDTO.daysWithoutSales ?: 0,
                quantity = unsoldGoodsResponseDTO.quantity ?: 0,
                lastDeliveryDate = unsoldGoodsResponseDTO.lastDeliveryDate,
                recount = unsoldGoodsResponseDTO.recount,
                comment = unsoldGoodsResponseDTO.comment,
                attachment = unsoldGoodsResponseDTO.attachment
            )
        }
    } ?: emptyList()

/**
 * Equipment without a code is dropped. A missing name or comment becomes "", and a missing value
 * becomes 0.
 */
private fun List<TaskEquipmentResponseDTO>?.toDomainTaskEquipment(): List<TaskEquipment> =
    this?.mapNotNull { taskEquipmentResponseDTO ->
        taskEquipmentResponseDTO.code?.let { code ->
            TaskEquipment(
                code = code,
                name = taskEquipmentResponseDTO.name ?: "",
                comment = taskEquipmentResponseDTO.comment ?: "",
                value = taskEquipmentResponseDTO.value ?: 0
            )
        }
    } ?: emptyList()

/**
 * Entries are keyed on orderNumber. orderDate, expirationDate and countWriteOff pass through as
 * nullable, while localCode and name default to "".
 */
private fun List<ExpirationDateAddResponseDTO>?.toDomainExpirationDateAdd(): List<ExpirationDateGoods> =
    this?.mapNotNull { expirationDateAddResponseDTO ->
        expirationDateAddResponseDTO.orderNumber?.let { orderNumber ->
            ExpirationDateGoods(
                orderNumber = orderNumber,
                orderDate = expirationDateAddResponseDTO.orderDate,
                localCode = expirationDateAddResponseDTO.localCode ?: "",
                name = expirationDateAddResponseDTO.name ?: "",
                expirationDate = expirationDateAddResponseDTO.expirationDate,
                countWriteOff = expirationDateAddResponseDTO.countWriteOff
            )
        }
    } ?: emptyList()

private fun ChildTaskResponseDTO.toDomainChildTask(): ChildTask {
    return ChildTask(
        id = id ?: error("ChildTaskDTO id is null!"),
        version = version ?: error("ChildTaskDTO id version null!"),
        name = name,
        description = description,
        status = status,
        type = type,
        userRole = userRole,
        createDate = createDate,
        closeDate = closeDate,
        deadlineDate = deadlineDate,
        attachmentsCount = attachmentsCount ?: 0,
        authorId = authorId ?: 0,
        authorName = authorName ?: "",
        executorName = executorName ?: "",
        formId = formId,
        totalCount = totalCount,
        closedCount = closedCount,
        parentTaskId = parentTaskId,
        childTaskId = childTaskId,
        isUrgent = isUrgent ?: false,
        isDeadlineByLocalTime = isDeadlineByLocalTime ?: false
    )
}

/**
 * A null shopId, or a taskType
 * that TaskTypeE.fromString cannot resolve, throws IllegalStateException. A missing childVersion
 * becomes 0.
 */
fun TaskUpdateInfoDBO.toDomainTaskUpdateInfo(): TaskUpdateInfo {
    // Apart from the two required fields, name defaults to "", the three attachment counts default
    // to 0, and the comment-required flag defaults to false. The comment, video-monitoring,
    // template and queue fields are copied unchanged.
    return TaskUpdateInfo(
        shopId = shopId ?: error("Shop id is null in manualTaskView"),
        childVersion = childVersion ?: 0,
        name = name ?: "",
        childComment = childComment,
        taskType = TaskTypeE.fromString(taskType) ?: error("Task type is null in manualTaskView"),
        isExecutorCommentRequired = isExecutorCommentRequired ?: false,
        childAttachmentsCount = childAttachmentsCount ?: 0,
        queuedAttachmentsCount = queuedAttachmentsCount ?: 0,
        minAttachmentsCount = minAttachmentsCount ?: 0,
        videoMonitoringAnswerId = videoMonitoringAnswerId,
        videoMonitoringAnswerName = videoMonitoringAnswerName,
        templateInstanceId = templateInstanceId,
        childTemplateInstanceId = childTemplateInstanceId,
        isFormInstanceInQueue = isFormInstanceInQueue
    )
}

/**
 * Produces one entity per input item, in the same order. responseId and authorId are widened to
 * Long, and every entity built here has isManual set to false. The entity's own id is not assigned
 * by this mapper.
 */
fun List<TaskGoods>.toGoodsDBO(): List<GoodEntity> = map { taskGoods ->
    GoodEntity(
        responseId = taskGoods.responseId.toLong(),
        name = taskGoods.name,
        localCode = taskGoods.localCode,
        leftover = taskGoods.leftover,
        quantity = taskGoods.quantity,
        authorId = taskGoods.authorId.toLong(),
        inShop = taskGoods.inShopGoodsCount,
        inStock = taskGoods.inStockGoodsCount,
        total = taskGoods.totalCount,
        isManual = false,
    )
}

/**
 * Null dates stay null, and present dates are stored as epoch milliseconds through
 * toEpochMilliseconds.
 */
fun ChildTask.toTaskListItem(): TaskListItem {
    return TaskListItem().apply {
        id = this@toTaskListItem.id
        version = this@toTaskListItem.version
        name = this@toTaskListItem.name
        description = this@toTaskListItem.description
        status = this@toTaskListItem.status
        taskType = this@toTaskListItem.type
        userRole = this@toTaskListItem.userRole
        createDate = this@toTaskListItem.createDate?.toEpochMilliseconds()
        closeDate = this@toTaskListItem.closeDate?.toEpochMilliseconds()
        deadlineDate = this@toTaskListItem.deadlineDate?.toEpochMilliseconds()
        attachmentsCount = this@toTaskListItem.attachmentsCount
        // attachmentsRequired is derived, not copied: a count of 2 gives true and a count of 0
        // gives false.
        attachmentsRequired = this@toTaskListItem.attachmentsCount > 0
        authorId = this@toTaskListItem.authorId
        authorName = this@toTaskListItem.authorName
        executorName = this@toTaskListItem.executorName
        formId = this@toTaskListItem.formId
        totalCount = this@toTaskListItem.totalCount
        closedCount = this@toTaskListItem.closedCount
        parentTaskId = this@toTaskListItem.parentTaskId
        childTaskId = this@toTaskListItem.childTaskId
        urgent = this@toTaskListItem.isUrgent
        deadlineByLocalTime = this@toTaskListItem.isDeadlineByLocalTime
    }
}


/**
 * leftover is truncated toward zero by toLong, so a leftover of 7.9 becomes 7. That truncated
 * value is used both for the leftover field and for quantityToWriteOff.
 */
fun GoodEntity.toDomainGoods(): Goods = Goods(
    id = id,
    responseId = responseId,
    name = name,
    localCode = localCode,
    localCodeWithoutZeros = localCode.substring(NUMBER_OF_FIRST_ZEROS_IN_LOCAL_CODE),
    leftover = leftover.toLong(),
    inShopCount = inShop,
    inStockCount = inStock,
    quantity = quantity,
    totalCount = total,
    isManual = this.isManual,
    authorId = authorId,
    quantityToWriteOff = (inShop).calculateWriteOffQuantity(inStock, leftover.toLong())
)

fun GoodEntity.toGoodsRequestDTO(): GoodsRequestDTO = GoodsRequestDTO(
    responseId = responseId,
    name = name,
    localCode = localCode,
    leftover = leftover,
    inShopCount = inShop,
    inStockCount = inStock,
    totalCount = total,
    quantity = quantity,
    authorId = authorId,
    quantityWriteOff = inShop.calculateWriteOffQuantity(inStock, leftover.toLong())
)

/**
 * The receiver is the in-shop count and countStock is the in-stock count. Both read null as 0, and
 * the result is the part of leftover not covered by them, clamped at zero.
 */
private fun Int?.calculateWriteOffQuantity(
    countStock: Int?,
    leftover: Long,
): Int {
    val shopCount = this ?: 0
    val stockCount = countStock ?: 0
    // Worked examples: leftover 10 with shop 3 and stock 4 gives 10 - 7 = 3. Leftover 5 with the
    // same counts gives -2, which the next line turns into 0.
    val writeOffQuantity = leftover.toInt() - (shopCount + stockCount)
    return if (writeOffQuantity > 0) writeOffQuantity else 0
}

/**
 * authorId, totalCount, closedCount and attachmentsCount are narrowed to Int with toInt().
 * createDate is taken from the source's dateAdd field.
 */
fun TasksItemAll.toTaskListItem(): TaskListItem =
    TaskListItem().apply {
        id = this@toTaskListItem.id
        version = this@toTaskListItem.version
        grouped = this@toTaskListItem.grouped
        name = this@toTaskListItem.name
        description = this@toTaskListItem.description
        status = this@toTaskListItem.status
        authorId = this@toTaskListItem.authorId.toInt()
        authorName = this@toTaskListItem.authorName
        executorName = this@toTaskListItem.executorName
        executorName = this@toTaskListItem.executorName
        observerName = this@toTaskListItem.observerName
        escalation = this@toTaskListItem.escalation
        createDate = this@toTaskListItem.dateAdd
        deadlineDate = this@toTaskListItem.deadlineDate
        closeDate = this@toTaskListItem.closeDate
        totalCount = this@toTaskListItem.totalCount.toInt()
        closedCount = this@toTaskListItem.closedCount.toInt()
        attachmentsRequired = this@toTaskListItem.attachmentsRequired
        // Every item built from TasksItemAll gets the role "EXECUTOR", whatever the source
        // contains.
        userRole = "EXECUTOR"
        attachmentsCount = this@toTaskListItem.attachmentsCount.toInt()
        taskType = this@toTaskListItem.taskType
        periodic = this@toTaskListItem.periodic
        urgent = this@toTaskListItem.urgent
        exemplarTaskTemplateId = this@toTaskListItem.exemplarTaskTemplateId
        parentTaskId = this@toTaskListItem.parentTaskId
        childTaskId = this@toTaskListItem.childTaskId
        wasClosedBySystem = this@toTaskListItem.wasClosedBySystem
        level = this@toTaskListItem.level
        deadlineByLocalTime = this@toTaskListItem.deadlineByLocalTime
        overdue = this@toTaskListItem.overdue
        videoMonitoringEventTypeId = this@toTaskListItem.videoMonitoringEventTypeId
    }

/**
 * The numeric ids and attachment counts are narrowed with toInt(). observerId is fixed at 0, and
 * observerName receives the observers value. shopId becomes its string form or null.
 */
fun ResponseTask.toExecutableTask(): ExecutableTaskResponse =
    ExecutableTaskResponse(
        id = id.toInt(),
        taskId = taskId.toInt(),
        version = version,
        status = status,
        executorId = executorId.toInt(),
        executorName = executorName,
        region = region,
        division = division,
        overdue = overdue,
        observerId = 0,
        observerName = observers,
        startDate = startDate,
        closeDate = closeDate,
        comment = comment,
        attachmentsCount = attachmentsCount.toInt(),
        minAttachmentsCount = minAttachmentsCount.toInt(),
        executorsCommentRequired = executorsCommentRequired,
        routedTaskPermissions = routedTaskPermissions,
        formId = formId,
        shopId = shopId?.toString(),
        shopName = shopName,
        goods = goods,
        childTask = childTask,
        supervisorComment = supervisorComment,
        formResult = formResult,
        unsoldGoods = unsoldGoods?.map { it } ?: emptyList(),
        equipments = equipments,
        deadlineDate = deadlineDate,
        videoMonitoringAnswerId = videoMonitoringAnswerId,
        videoMonitoringAnswerName = videoMonitoringAnswerName,
    )

/**
 * Copies the fields one by one into a freshly constructed mutable ExecutableTask.
 */
fun ExecutableTaskResponse.toExecutableTask(): ExecutableTask =
    ExecutableTask().apply {
        id = this@toExecutableTask.id
        taskId = this@toExecutableTask.taskId
        version = this@toExecutableTask.version
        status = this@toExecutableTask.status
        executorName = this@toExecutableTask.executorName
        region = this@toExecutableTask.region
        division = this@toExecutableTask.division
        overdue = this@toExecutableTask.overdue
        observerId = this@toExecutableTask.observerId
        observerName = this@toExecutableTask.observerName
        startDate = this@toExecutableTask.startDate
        closeDate = this@toExecutableTask.closeDate
        comment = this@toExecutableTask.comment
        attachmentsCount = this@toExecutableTask.attachmentsCount
        minAttachmentsCount = this@toExecutableTask.minAttachmentsCount
        executorsCommentRequired = this@toExecutableTask.executorsCommentRequired
        routedTaskPermissions = this@toExecutableTask.routedTaskPermissions
        // formId is narrowed to Int, and a null formId stays null.
        formId = this@toExecutableTask.formId?.toInt()
        shopId = this@toExecutableTask.shopId
        shopName = this@toExecutableTask.shopName
        goods = this@toExecutableTask.goods
        childTask = this@toExecutableTask.childTask
        supervisorComment = this@toExecutableTask.supervisorComment
        formResult = this@toExecutableTask.formResult
        unsoldGoods = this@toExecutableTask.unsoldGoods
        equipments = this@toExecutableTask.equipments
        deadlineDate = this@toExecutableTask.deadlineDate
        videoMonitoringAnswerId = this@toExecutableTask.videoMonitoringAnswerId
        videoMonitoringAnswerName = this@toExecutableTask.videoMonitoringAnswerName
    }
