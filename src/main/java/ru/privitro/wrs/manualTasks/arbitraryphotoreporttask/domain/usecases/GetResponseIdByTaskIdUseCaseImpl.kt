/*
 * Looks up one task through the REST client and returns the id of the first record in the reply as
 * Right. A thrown exception becomes Left with that exception.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.net.wrs.net.RestApiClient

class GetResponseIdByTaskIdUseCaseImpl: GetResponseIdByTaskIdUseCase {

    override suspend fun execute(taskId: Long): Either<Throwable, Long> {
        val response = runCatching {
            RestApiClient.getApiInterface()
                ?.getTaskSimple(taskId, SIZE_LIST_RESPONSE, PAGE_FOR_ONE_TASK, null, null)
                ?.body()
                ?: emptyList()
        }
        return if (response.isSuccess) {
            val task = response.getOrThrow().firstOrNull()
            if (task != null) {
                Either.right(task.id)
            } else {
                Either.left(NoSuchElementException())
            }
        } else {
            Either.left(response.exceptionOrNull() ?: Throwable())
        }
    }

    companion object {
        /**
         * Page 0 with size 1 asks for a single record.
         */
        private const val PAGE_FOR_ONE_TASK = 0
        private const val SIZE_LIST_RESPONSE = 1
    }
}
