/*
 * Provides SettingsTasksDao on demand by calling Koin's scope get with the stored qualifier and
 * parameters, rather than holding a resolved instance.
 */
package ru.privitro.wrs.manualTasks

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.core.data.dao.SettingsTasksDao

@PublishedApi
internal class SettingsTasksDaoProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> SettingsTasksDao {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): SettingsTasksDao = (
            when (component) {
                is KoinScopeComponent -> {
                    // Chosen when the component carries its own scope; other components use the
                    // root scope.
                    component.scope
                }
                else -> component.getKoin().scopeRegistry.rootScope
            }
            ).get(
            SettingsTasksDao::class,
            qualifier,
            parameters
        )
}
