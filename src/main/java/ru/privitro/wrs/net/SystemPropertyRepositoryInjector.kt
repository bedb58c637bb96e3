/*
 * Supplies SystemPropertyRepository through Koin as an untyped provider function, resolving it
 * afresh on each call with the stored qualifier and optional parameters.
 */
package ru.privitro.wrs.net

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository

class SystemPropertyRepositoryInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // When the component is not a KoinScopeComponent, the lookup falls back to the root scope
        // of its Koin instance.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<SystemPropertyRepository>(SystemPropertyRepository::class, qualifier, parameters)
    }

}
