/*
 * Contract for returning an executable task by id, with an optional body, yielding the server
 * response or null.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import retrofit2.Response

import ru.privitro.wrs.core.net.model.ChildTaskReturnBody
import ru.privitro.wrs.core.net.model.ExecutableTask

interface ReturnExecutableTaskUseCase {
    suspend fun execute(id: Long, body: ChildTaskReturnBody?): Response<ExecutableTask>?
}
