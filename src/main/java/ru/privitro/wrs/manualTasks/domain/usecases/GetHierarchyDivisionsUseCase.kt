/*
 * Declares a suspend contract that returns division ids as integers.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

interface GetHierarchyDivisionsUseCase {
    suspend fun execute(): List<Int>
}
