package ru.privitro.wrs.manualTasks.tasks

import kotlinx.coroutines.flow.FlowCollector

import ru.privitro.wrs.tasks.TaskDb

// Stores every emitted comment for the view model's executable task.
internal class CommentCollector(
    private val viewModel: ExecutorTaskViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Every emitted value is written, keyed by the view model's taskResponseId; repeats are
        // rewritten.
        TaskDb.getInstance().updateCommentForExecutableTask(viewModel.taskResponseId, value)
    }
}
