/*
 * Defers resolving UpdateSystemPropertiesUseCase until invoke, then asks Koin for it from the
 * component's scope or, for a plain KoinComponent, from the root scope.
 */
package ru.privitro.wrs.manualTasks

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.core.domain.usecases.systemproperties.UpdateSystemPropertiesUseCase

@PublishedApi
internal class UpdateSystemPropertiesUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> UpdateSystemPropertiesUseCase {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): UpdateSystemPropertiesUseCase = (
            when (component) {
                is KoinScopeComponent -> {
                    // Components with their own scope resolve from it.
                    component.scope
                }
                else -> component.getKoin().scopeRegistry.rootScope
            }
            ).get(
            UpdateSystemPropertiesUseCase::class,
            qualifier,
            parameters
        )
}
