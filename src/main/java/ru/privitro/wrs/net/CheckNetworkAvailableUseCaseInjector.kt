/*
 * Fetches CheckNetworkAvailableUseCase from Koin each time it is invoked, using the optional
 * qualifier and parameter factory given at construction, and returns the result as Any.
 */
package ru.privitro.wrs.net

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase

class CheckNetworkAvailableUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // A KoinScopeComponent supplies its own scope; otherwise the root scope is used.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<CheckNetworkAvailableUseCase>(CheckNetworkAvailableUseCase::class, qualifier, parameters)
    }

}
