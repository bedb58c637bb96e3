/*
 * Looks up OldManualTaskSyncUseCase in Koin each time it is invoked: the component's own scope is
 * searched when it is a KoinScopeComponent, else the root scope of the component's Koin instance.
 */
package ru.privitro.wrs.manualTasks

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.manualTasks.domain.usecases.sync.OldManualTaskSyncUseCase

@PublishedApi
internal class OldManualTaskSyncUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> OldManualTaskSyncUseCase {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): OldManualTaskSyncUseCase = (
            when (component) {
                is KoinScopeComponent -> {
                    component.scope
                }
                else -> component.getKoin().scopeRegistry.rootScope
            }
            ).get(
            OldManualTaskSyncUseCase::class,
            qualifier,
            parameters
        )
}
