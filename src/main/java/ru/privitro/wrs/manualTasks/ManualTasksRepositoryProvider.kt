/*
 * Resolves ManualTasksRepository from Koin on each invocation, choosing the scope from the kind of
 * component given at construction and forwarding the optional qualifier and parameters.
 */
package ru.privitro.wrs.manualTasks

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository

@PublishedApi
internal class ManualTasksRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ManualTasksRepository {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ManualTasksRepository = (
            when (component) {
                is KoinScopeComponent -> {
                    // Using the component's scope rather than root lets scope-specific definitions
                    // be found.
                    component.scope
                }
                else -> component.getKoin().scopeRegistry.rootScope
            }
            ).get(
            ManualTasksRepository::class,
            qualifier,
            parameters
        )
}
