/*
 * Suspends while collecting the view model's executorTask flow into a state collector bound to
 * this fragment.
 */
package ru.privitro.wrs.manualTasks.tasks

internal suspend fun FragmentExecutorTasks.observeExecutorTaskState() {
    viewModel.executorTask.collect(ExecutorTaskStateCollector(this))
}
