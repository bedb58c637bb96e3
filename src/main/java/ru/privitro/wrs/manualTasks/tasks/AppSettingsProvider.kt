/*
 * Resolves AppSettings from the Koin scope of the given component callbacks each time it is
 * invoked, passing the optional qualifier and parameter producer to the lookup.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.core.data.AppSettings

class AppSettingsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> AppSettings {
    override fun invoke(): AppSettings = callbacks.getKoinScope().get(qualifier, function)
}
