/*
 * Works as a function that looks up CheckNetworkAvailableUseCase in the Koin scope of the given
 * component callbacks on every call, using the optional qualifier and parameter producer.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase

class CheckNetworkAvailableUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> CheckNetworkAvailableUseCase {
    override fun invoke(): CheckNetworkAvailableUseCase = callbacks.getKoinScope().get(qualifier, function)
}
