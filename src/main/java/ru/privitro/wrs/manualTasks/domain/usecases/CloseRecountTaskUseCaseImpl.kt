/*
 * Sends the goods recorded for a response to the server, then closes the task, and reports the
 * outcome as a Kotlin Result. It checks the network first. It then loads goods by responseId, maps
 * them to request DTOs and sends them. HTTP 400, 403 and 409 become dedicated CloseRecountTask
 * outcomes wrapped in success, and any other failed send becomes a failure. Only an accepted send
 * with a body leads to closeTaskUseCase, whose Either is converted into a Result.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.manualTasks.data.mappers.toGoodsRequestDTO
import ru.privitro.wrs.manualTasks.domain.model.CloseRecountTask
import ru.privitro.wrs.manualTasks.domain.model.CloseTask
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository

class CloseRecountTaskUseCaseImpl(
    private val manualTasksRepository: ManualTasksRepository,
    private val closeManualTaskUseCase: CloseManualTaskUseCase,
    private val closeTaskUseCase: CloseTaskUseCase,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase
) : CloseRecountTaskUseCase {
    override suspend fun execute(taskId: Long, responseId: Long): Result<CloseRecountTask> {
        return try {
            // Without a network, a 503 HttpException is thrown, and the catch below returns it as
            // a failure before anything is sent.
            if (!checkNetworkAvailableUseCase.execute()) throw HttpException(
                Response.error<ResponseBody>(
                    503,
                    "No connection".toResponseBody("plain/text".toMediaTypeOrNull())
                )
            )
            val goods = manualTasksRepository.getGoodsByResponseId(responseId)
                .map { it.toGoodsRequestDTO() }
            val response = manualTasksRepository.sendGoods(goods)
            LoggingManager.log(
                "MTR: goods/save: sending goods to sap, isSuccessful: ${
                    response.isSuccessful
                }"
            )
            val body = response.body()
            // A successful status with a null body also takes this branch. For example, a 200 with
            // no body matches none of 400, 403 or 409, so it throws using the error body text or
            // the fallback message.
            if (!response.isSuccessful || body == null) {
                // Known error codes map to dedicated results, anything else fails
                if (response.code() == 400) {
                    return Result.success(CloseRecountTask.GoodsEmpty)
                } else if (response.code() == 403) return Result.success(
                    CloseRecountTask.SapNotAcceptingData
                )
                else if (response.code() == 409) return Result.success(
                    CloseRecountTask.RecountResponseClosed
                )
                else throw Exception(response.errorBody()?.string() ?: "Unknown http exception")
            }
            // The task is closed only after the goods were accepted.
            val result = closeTaskUseCase.execute(taskId, responseId)
            when (result) {
                is Either.Left -> Result.failure(result.value)
                is Either.Right -> {
                    // Right is expected to carry CloseTaskSuccess. Any other subtype raises a
                    // ClassCastException, which the catch returns as a failure.
                    val success = result.value as CloseTask.CloseTaskSuccess
                    Result.success(
                        CloseRecountTask.CloseRecountOk(
                            success.taskState,
                            success.taskType
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            // Every exception thrown above ends up here as Result.failure.
            Result.failure(e)
        }
    }
}
