/*
 * Requests hierarchy divisions with the string flag "true" and returns the ids of those whose
 * myResponsibility equals true, so null counts as false; errors give an empty list.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.data.api.TaskApi

class GetHierarchyDivisionsUseCaseImpl(
    private val api: TaskApi,
) : GetHierarchyDivisionsUseCase {
    override suspend fun execute(): List<Int> {
        val resp = api.runCatching { getHierarchyDivisions("true") }.getOrNull()
        return resp?.body()
            ?.filter { it.myResponsibility == true }
            ?.map { it.id }
            ?: emptyList()
    }
}
