/*
 * Mirrors the loading flag of each emitted ExecutorTaskUiState. While loading, the finish,
 * fill-form and start buttons are disabled and the progress indicator is shown. Otherwise the
 * buttons are enabled and the indicator is removed.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.wrs.manualTasks.presentation.executables.states.ExecutorTaskUiState

class ExecutorTaskUiStateCollector(private val tasks: FragmentExecutorTasks) :
        FlowCollector<ExecutorTaskUiState> {
    override suspend fun emit(data: ExecutorTaskUiState) {
        tasks.binding.finishTask.isEnabled = !data.isLoading
        tasks.binding.fillForm.isEnabled = !data.isLoading
        tasks.binding.startTask.isEnabled = !data.isLoading
        tasks.binding.executorTaskProgress.visibility =
            if (data.isLoading) View.VISIBLE else View.GONE
    }
}
