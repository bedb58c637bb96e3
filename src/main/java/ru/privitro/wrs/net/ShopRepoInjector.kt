/*
 * Provides a ShopRepo on demand: each invoke picks a Koin scope from the component and resolves
 * ShopRepo with the given qualifier and parameters.
 */
package ru.privitro.wrs.net

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.core.data.repository.ShopRepo

class ShopRepoInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // Scoped components use their own scope, and anything else uses the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<ShopRepo>(ShopRepo::class, qualifier, parameters)
    }

}
