/*
 * Resolves UpdateTemplatesUseCase from Koin on each invoke with the stored qualifier and
 * parameters, and returns it as Any.
 */
package ru.privitro.wrs.net

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.domain.templates.UpdateTemplatesUseCase

class UpdateTemplatesUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // A KoinScopeComponent supplies its own scope; other components use the Koin root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<UpdateTemplatesUseCase>(UpdateTemplatesUseCase::class, qualifier, parameters)
    }

}
