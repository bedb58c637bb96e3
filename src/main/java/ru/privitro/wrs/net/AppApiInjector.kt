/*
 * Resolves an AppApi from Koin on every invoke and returns it untyped, so callers must cast it;
 * the scope is chosen anew on each call.
 */
package ru.privitro.wrs.net

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.data.api.AppApi

class AppApiInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // Scoped components use their own scope, and all others use the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<AppApi>(AppApi::class, qualifier, parameters)
    }

}
