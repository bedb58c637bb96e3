/*
 * Turns a Koin component into a getter for MetersDataRepository; nothing is cached here, so each
 * call repeats the lookup with the same qualifier and parameters.
 */
package ru.privitro.wrs.manualTasks

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.repository.MetersDataRepository

@PublishedApi
internal class MetersDataRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> MetersDataRepository {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MetersDataRepository = (
            when (component) {
                is KoinScopeComponent -> {
                    component.scope
                }
                else -> component.getKoin().scopeRegistry.rootScope
            }
            ).get(
            MetersDataRepository::class,
            qualifier,
            parameters
        )
}
