/*
 * Looks up InAppReviewManager in the Koin scope of the given component callbacks on each call,
 * forwarding the optional qualifier and parameter producer.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.core.review.InAppReviewManager

class InAppReviewManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> InAppReviewManager {
    override fun invoke(): InAppReviewManager = callbacks.getKoinScope().get(qualifier, function)
}
