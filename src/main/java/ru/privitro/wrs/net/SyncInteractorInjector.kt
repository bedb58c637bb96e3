/*
 * Returns a SyncInteractor from Koin on each invoke, typed as Any; the parameters lambda is handed
 * to Koin rather than called here.
 */
package ru.privitro.wrs.net

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.business.sync.SyncInteractor

class SyncInteractorInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // Scoped components resolve in their own scope; others go through the root scope in the
        // scope registry.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<SyncInteractor>(SyncInteractor::class, qualifier, parameters)
    }

}
