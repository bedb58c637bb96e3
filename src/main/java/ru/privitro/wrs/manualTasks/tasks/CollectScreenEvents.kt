/*
 * Suspends while passing each view-model screen event to a ScreenEventCollector.
 */
package ru.privitro.wrs.manualTasks.tasks

suspend fun FragmentExecutorTasks.collectScreenEvents() {
    viewModel.events.collect(ScreenEventCollector(this))
}
