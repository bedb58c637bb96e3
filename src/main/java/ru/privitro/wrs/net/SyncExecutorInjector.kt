/*
 * Wraps a Koin lookup of SyncExecutor in a () -> Any function; the qualifier and parameter factory
 * may be null, and both are passed straight to get.
 */
package ru.privitro.wrs.net

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.net.sync.SyncExecutor

class SyncExecutorInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // The scope depends on whether the component is a KoinScopeComponent.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<SyncExecutor>(SyncExecutor::class, qualifier, parameters)
    }

}
