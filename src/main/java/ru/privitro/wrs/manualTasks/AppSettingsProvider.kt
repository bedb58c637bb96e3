/*
 * Wraps a Koin lookup of AppSettings in a no-argument function, so each call resolves the instance
 * anew rather than caching it.
 */
package ru.privitro.wrs.manualTasks

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.core.data.AppSettings

@PublishedApi
internal class AppSettingsProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AppSettings {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): AppSettings = (
            when (component) {
                is KoinScopeComponent -> {
                    // Scoped components resolve from their own scope; any other component falls
                    // back to the root scope of its Koin instance.
                    component.scope
                }
                else -> component.getKoin().scopeRegistry.rootScope
            }
            ).get(
            AppSettings::class,
            qualifier,
            parameters
        )
}
