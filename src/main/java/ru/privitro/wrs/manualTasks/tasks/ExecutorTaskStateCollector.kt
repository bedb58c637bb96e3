/*
 * Draws each ExecutorTaskInfo from the view model onto the fragment's views. The fragment first
 * configures its status views. Then this method sets urgency, the form/SAP group, button labels,
 * photo-report hiding and both comments. Last, it passes the parsed TaskState and the data to the
 * fragment's other configure methods and refreshes both attachment adapters.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.data.ExecutorTaskInfo
import ru.privitro.wrs.tasks.TaskState

class ExecutorTaskStateCollector(private val tasks: FragmentExecutorTasks) :
        FlowCollector<ExecutorTaskInfo> {
    override suspend fun emit(data: ExecutorTaskInfo) {
        tasks.configureStatusViews(data)

        //Выставляем-убираем  срочность и подсказку по порядку использования кнопок
        tasks.binding.manualTask.ivPriority.visibility = if (data.isUrgently) {
            View.VISIBLE
        } else {
            View.GONE
        }
        tasks.binding.groupFormSap.visibility = if (data.isVisibleFormAndSap) {
            View.VISIBLE
        } else {
            View.GONE
        }

        //открыли выполненное задание - меняем текст кнопки формы
        if (data.viewingCompletedTask) {
            tasks.binding.fillForm.setText(R.string.fpa_view_form)
        }
        //печать ценников
        if (data.isPricePrinting) {
            tasks.binding.fillForm.setText(R.string.fpa_word_to_print)
            tasks.binding.finishTask.visibility = View.GONE
        }

        //если нужно отправить на сап, то меняем текст на кнопке
        if (data.isSapButton) {
            // This only changes the label. A price-printing or photo-report task still hides the
            // button.
            tasks.binding.finishTask.setText(R.string.fpa_send_to_sap)
        }

        //фотоотчеты
        if (data.isWeeklyPhotoReport || data.isArbitraryPhotoReport) {
            //не рисуем вложения
            tasks.binding.attachmentExecutorTask.root.visibility = View.GONE
            tasks.binding.finishTask.visibility = View.GONE
        }

        //Комментарий супервайзра
        if (data.supervisorComment.isNotEmpty()) {
            tasks.binding.manualTask.tvSupervisorCommentLabel.visibility = View.VISIBLE
            tasks.binding.manualTask.tvSupervisorComment.visibility = View.VISIBLE
            tasks.binding.manualTask.tvSupervisorComment.text = " ${data.supervisorComment}"
        }

        //Комментарий РО
        data.comment?.let {
            tasks.binding.attachmentExecutorTask.etResponsibleComment.setText(it)
        }

        val currentState = TaskState.fromString(data.status)

        tasks.configureEnterCommentView(currentState)
        tasks.configureManualTaskView(data)
        tasks.configureAttachmentsView(data)

        // Each adapter gets at most four attachments. take(4) returns the whole list when it has
        // fewer, so an empty list clears the adapter.
        tasks.adapterAttExecutor.submitList(data.attachmentExecutor.take(4))
        tasks.adapterAttAuthor.submitList(data.attachmentAuthor.take(4))
    }
}
