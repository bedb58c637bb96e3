/*
 * Supplies EquipmentRepository through a function object: every invoke performs a fresh Koin
 * lookup, and the lookup fails if no matching definition is registered.
 */
package ru.privitro.wrs.manualTasks

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.reporting.data.EquipmentRepository

@PublishedApi
internal class EquipmentRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> EquipmentRepository {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): EquipmentRepository = (
            when (component) {
                is KoinScopeComponent -> {
                    // The component's own scope is used when it has one, so scoped definitions are
                    // visible; otherwise the root scope is used.
                    component.scope
                }
                else -> component.getKoin().scopeRegistry.rootScope
            }
            ).get(
            EquipmentRepository::class,
            qualifier,
            parameters
        )
}
