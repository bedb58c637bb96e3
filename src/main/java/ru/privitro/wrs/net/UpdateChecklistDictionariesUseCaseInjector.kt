/*
 * Resolves UpdateChecklistDictionariesUseCase from Koin when called, using the component's own
 * scope if it has one, and returns it as Any for a () -> Any consumer.
 */
package ru.privitro.wrs.net

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.core.domain.dictionaries.UpdateChecklistDictionariesUseCase

class UpdateChecklistDictionariesUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // The qualifier and parameters come unchanged from the constructor, and nulls pass through
        // to Koin.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<UpdateChecklistDictionariesUseCase>(UpdateChecklistDictionariesUseCase::class, qualifier, parameters)
    }

}
