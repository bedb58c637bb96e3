package ru.privitro.wrs.priceprinting.domain.model.ui

import ru.privitro.wrs.priceprinting.domain.common.PrintTaskStatus
import ru.privitro.wrs.priceprinting.domain.model.entity.PrintTask

/**
 * Объект, представляющий задание на печать
 * @param task - [PrintTask], основные атрибуты задания
 * @param items - список элементов [IPrintTaskItem] для печати
 */
data class PrintTaskUI(
    val task : PrintTask,
    val items: List<IPrintTaskItem>
) {
    /**
     * @return Текущий статус задания:
     * - NEW если не создано ни одного элемента,
     * - IN_WORK если есть хоть один созданый элемент.
     */
    val status: PrintTaskStatus
        get() {
            // Only the item count matters here. A single item already gives IN_WORK, and the task
            // itself is not consulted.
            return if (items.isEmpty()) PrintTaskStatus.NEW else PrintTaskStatus.IN_WORK
        }
}
