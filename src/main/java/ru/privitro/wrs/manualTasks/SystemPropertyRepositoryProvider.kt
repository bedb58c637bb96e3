/*
 * Resolves SystemPropertyRepository from Koin whenever invoked; a null qualifier requests the
 * default definition and null parameters pass none to the definition.
 */
package ru.privitro.wrs.manualTasks

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository

@PublishedApi
internal class SystemPropertyRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> SystemPropertyRepository {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): SystemPropertyRepository = (
            when (component) {
                is KoinScopeComponent -> {
                    // Preferring the component's scope lets scoped definitions resolve; plain
                    // KoinComponents are served from the root scope.
                    component.scope
                }
                else -> component.getKoin().scopeRegistry.rootScope
            }
            ).get(
            SystemPropertyRepository::class,
            qualifier,
            parameters
        )
}
