/*
 * Looks up UpdateSystemPropertiesUseCase in Koin at invoke time rather than at construction, so
 * the use case is not resolved until it is needed.
 */
package ru.privitro.wrs.net

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.core.domain.usecases.systemproperties.UpdateSystemPropertiesUseCase

class UpdateSystemPropertiesUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // Scoped components resolve in their own scope, and all others use the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<UpdateSystemPropertiesUseCase>(UpdateSystemPropertiesUseCase::class, qualifier, parameters)
    }

}
