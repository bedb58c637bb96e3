/*
 * Draws one task card and turns its taps into TaskActionsListener calls. bind runs four steps in
 * order: base fields, status text and colour, popup menu items, then click listeners, all reading
 * the same TaskCardUI. The popup menu is built once per holder, and only its item visibility and
 * click listener are reset on each bind. The attachments tap goes through a TaskCardUIWrapper
 * stored at bind time. isExecutor is fixed at creation and only controls the error group.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.lib.databinding.ItemCardTaskBinding
import ru.privitro.wrs.manualTasks.alltasks.presentation.adapter.TaskActionsListener
import ru.privitro.wrs.manualTasks.tasks.adapters.models.TaskCardUI
import ru.privitro.wrs.manualTasks.tasks.adapters.models.TaskCardUIWrapper
import ru.privitro.wrs.tasks.TaskState

@StabilityInferred(parameters = 0)
class AllTasksViewHolder(
    private val binding: ItemCardTaskBinding,
    private val taskActionsListener: TaskActionsListener,
    private val isExecutor: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built once per holder and reused across rebinds; anchored to ivMenu so it opens from the
     * menu icon.
     */
    private val popupMenu = PopupMenu(itemView.context, this.binding.ivMenu).apply {
        inflate(R.menu.menu_card_task)
    }

    /**
     * Replaced on every bind; the attachments listener reads it at tap time, so a recycled holder
     * acts on the item it currently shows.
     */
    private lateinit var currentTaskWrapper: TaskCardUIWrapper

    fun bind(model: TaskCardUI) {
        // Создаем wrapper при привязке данных
        currentTaskWrapper = TaskCardUIWrapper.from(model)

        setupBaseViews(model)
        setupStatusViews(model)
        setupMenuActions(model)
        setupClickListeners(model)
    }

    private fun setupBaseViews(ui: TaskCardUI) {
        with(binding) {
            // Основные данные
            tvNameTask.text = ui.name
            // The check-availability button below is hidden when the linked task id converts to 0
            // or the task is OPEN; a null id does not compare equal to 0, so a null id with status
            // CLOSED leaves the button visible.
            ivPriority.isVisible = ui.isUrgent

            // Видимость кнопок
            tvCheckAvailability.isVisible =
                !(ui.childLinkedTaskId?.toInt() == 0 || ui.status == TaskState.OPEN)

            // Дата и прогресс
            tvCalendar.text = root.context.getString(ui.deadlineDateRes, ui.deadlineDate)

            // Cards from the executor list never show the error group.
            groupError.isVisible = !isExecutor

            progressBar.max = ui.maxProgress
            // progressBarBackground is the current progress; with max 10 and value 4 the bar is
            // 40% full and tvDone gets "4" and "10" as its format arguments.
            progressBar.progress = ui.progressBarBackground
            tvDone.text =
                root.context.getString(
                    R.string.fpa_done_task,
                    ui.progressBarBackground.toString(),
                    ui.maxProgress.toString()
                )

            tvShop.text = ui.shop
            tvAttachments.text = ui.attachmentsCount.toString()

            // Цвета календаря
            setCalendarColors(ui.isOverdue == true)
        }
    }

    /**
     * Called with isOverdue == true, so a null flag gives black. Text and icon always get the same
     * colour.
     */
    private fun setCalendarColors(isOverdue: Boolean) {
        val colorRes = if (isOverdue) R.color.red else R.color.black
        binding.apply {
            tvCalendar.setTextColor(ContextCompat.getColor(itemView.context, colorRes))
            ivCalendar.setColorFilter(ContextCompat.getColor(itemView.context, colorRes))
        }
    }

    private fun setupStatusViews(ui: TaskCardUI) {
        binding.apply {
            // isFinishedOffline only changes the label for CLOSED tasks.
            tvStatus.text = getStatus(ui.status, ui.isFinishedOffline)

            // Цвет статуса
            tvStatusImage.setColorFilter(
                ContextCompat.getColor(root.context, ui.statusColorRes)
            )
        }
    }

    private fun setupClickListeners(ui: TaskCardUI) {
        binding.apply {
            // Основной клик по карточке
            card.setOnClickListener {
                // Each listener captures this bind's ui and is replaced on the next bind, so taps
                // act on the current item.
                taskActionsListener.openTask(ui.id, ui.executableTaskId)
            }

            // Кнопка проверки доступности
            tvCheckAvailability.setOnClickListener {
                taskActionsListener.openLinkedTask(ui.childLinkedTaskId ?: -1)
            }

            // Меню
            ivMenu.setOnClickListener {
                popupMenu.show()
            }

            // Вложения - используем wrapper для делегации
            tvAttachments.setOnClickListener {
                currentTaskWrapper.handleTaskAttachmentsClick(taskActionsListener)
            }
        }
    }

    private fun setupMenuActions(ui: TaskCardUI) {
        popupMenu.apply {
            // Visibility is reset on every bind because the same menu instance serves different
            // tasks.
            menu.findItem(R.id.action_to_work).isVisible = ui.isVisibleToWorkButton
            menu.findItem(R.id.update_integration_file_date).isVisible =
                ui.isUpdateIntegrationFileDate

            setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.action_excel -> taskActionsListener.exportTaskToExcel(ui.id)

                    R.id.action_open -> taskActionsListener.openTask(ui.id, ui.executableTaskId)

                    R.id.update_integration_file_date -> {
                        taskActionsListener.refreshFormData(
                            ui.childTemplateId ?: -1,
                            ui.executableTaskId
                        )
                    }

                    else -> {
                        // Any item without a branch here, such as action_to_work, only shows a
                        // toast.
                        showDefaultToast()
                    }
                }
                false
            }
        }
    }

    private fun showDefaultToast() {
        Toast.makeText(
            binding.root.context,
            binding.root.context.getString(R.string.fpa_manual_task_execute),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * OPEN gives the new-task label, CLOSED gives finished-offline or closed depending on the
     * flag, and any other state, including null, gives in progress.
     */
    private fun getStatus(state: TaskState?, isFinishedOffline: Boolean): String {
        return when (state) {
            TaskState.OPEN,
            -> binding.root.context.getString(R.string.fpa_new_task)

            TaskState.CLOSED,
            -> if (isFinishedOffline) {
                binding.root.context.getString(R.string.fpa_task_finished_offline)
            } else {
                binding.root.context.getString(R.string.fpa_closed_task)
            }

            else
            -> binding.root.context.getString(R.string.fpa_in_progress)
        }
    }

    companion object {

        fun create(
            parent: ViewGroup,
            callbacks: TaskActionsListener,
            isExecutor: Boolean
        ): AllTasksViewHolder {
            // Not attached to the parent here, because RecyclerView adds the row view itself.
            val binding = ItemCardTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AllTasksViewHolder(binding, callbacks, isExecutor)
        }
    }
}
