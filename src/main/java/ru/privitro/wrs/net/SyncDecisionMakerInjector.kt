/*
 * Resolves SyncDecisionMaker through Koin whenever invoked, so the lookup happens at call time
 * rather than at construction.
 */
package ru.privitro.wrs.net

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.net.sync.SyncDecisionMaker

class SyncDecisionMakerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // Uses the component's own scope for a KoinScopeComponent and the root scope for anything
        // else.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<SyncDecisionMaker>(SyncDecisionMaker::class, qualifier, parameters)
    }

}
