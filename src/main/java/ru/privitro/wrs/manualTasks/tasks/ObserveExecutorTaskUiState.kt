/*
 * Suspends while collecting the view model's executorTaskUiState flow into a loading-state
 * collector bound to this fragment.
 */
package ru.privitro.wrs.manualTasks.tasks

internal suspend fun FragmentExecutorTasks.observeExecutorTaskUiState() {
    viewModel.executorTaskUiState.collect(ExecutorTaskUiStateCollector(this))
}
