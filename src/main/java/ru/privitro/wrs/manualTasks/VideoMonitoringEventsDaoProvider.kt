/*
 * Wraps Koin resolution of VideoMonitoringEventsDao in a function object, repeating the lookup on
 * each call with the qualifier and parameters fixed at construction.
 */
package ru.privitro.wrs.manualTasks

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.core.data.dao.VideoMonitoringEventsDao

@PublishedApi
internal class VideoMonitoringEventsDaoProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> VideoMonitoringEventsDao {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): VideoMonitoringEventsDao = (
            when (component) {
                is KoinScopeComponent -> {
                    // KoinScopeComponent instances supply their own scope; any other component
                    // uses its Koin instance's root scope.
                    component.scope
                }
                else -> component.getKoin().scopeRegistry.rootScope
            }
            ).get(
            VideoMonitoringEventsDao::class,
            qualifier,
            parameters
        )
}
