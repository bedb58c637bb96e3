/*
 * Resolves CheckNetworkAvailableUseCase from Koin whenever the function object is invoked, passing
 * the stored qualifier and parameters unchanged; null for either selects the unqualified
 * definition or supplies no parameters.
 */
package ru.privitro.wrs.manualTasks

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase

@PublishedApi
internal class CheckNetworkAvailableUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> CheckNetworkAvailableUseCase {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): CheckNetworkAvailableUseCase = (
            when (component) {
                is KoinScopeComponent -> {
                    component.scope
                }
                else -> component.getKoin().scopeRegistry.rootScope
            }
            ).get(
            CheckNetworkAvailableUseCase::class,
            qualifier,
            parameters
        )
}
