/*
 * A ViewModel that is also a coroutine scope. Coroutines launched in it run on the provider's main
 * context under one SupervisorJob and are cancelled when the ViewModel is cleared.
 */
package ru.privitro.barcode.ui.base

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import ru.privitro.barcode.common.CoroutineContextProvider

@StabilityInferred(parameters = 0)
abstract class ScopedViewModel(protected val contextProvider: CoroutineContextProvider) : ViewModel(), CoroutineScope {

    /**
     * A SupervisorJob, so one failing child does not cancel its siblings.
     */
    private val job: CompletableJob = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = contextProvider.main + job

    override fun onCleared() {
        super.onCleared()
        // Cancels running children but leaves the job active.
        job.cancelChildren()
    }
}
