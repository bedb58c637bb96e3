/*
 * Acts as a () -> Any provider that looks up AppSettings in Koin with the stored qualifier and
 * lazily built parameters on each call.
 */
package ru.privitro.wrs.net

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.core.data.AppSettings

class AppSettingsInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // Components that are not scoped fall back to the root scope of their Koin instance.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<AppSettings>(AppSettings::class, qualifier, parameters)
    }

}
