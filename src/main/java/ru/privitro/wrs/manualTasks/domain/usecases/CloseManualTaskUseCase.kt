package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.domain.model.CloseTask

/**
 * Use case для закрытия ручного задания
 */
interface CloseManualTaskUseCase {

    /**
     * Закрывает ручное задание
     *
     * @param taskId ID задания
     * @param responseId ID ответа формы
     * @return результат операции
     */
    suspend fun execute(taskId: Long, responseId: Long): Result<CloseTask>
}
