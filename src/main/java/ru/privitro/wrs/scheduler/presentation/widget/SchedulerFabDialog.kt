/*
 * Shows a small untitled dialog in the bottom-end corner that offers the scheduler's creation
 * actions. The checklist button is wired in every case. The template-task and task buttons are
 * made visible and wired only when their TaskType is in items; otherwise their visibility stays as
 * the layout sets it. A CHECKLIST entry in items has no effect. Each click runs its callback
 * before it dismisses the dialog.
 */
package ru.privitro.wrs.scheduler.presentation.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isVisible
import ru.privitro.wrs.lib.databinding.FpaSchedulerFabDialogBinding
import ru.privitro.wrs.scheduler.presentation.state.TaskType

class SchedulerFabDialog(
    context: Context,
    items: List<TaskType>,
    private val onCreateChecklist: () -> Unit,
    private val onCreateTemplateTask: () -> Unit,
    private val onCreateTask: () -> Unit,
) : Dialog(context) {
    init {
        // This call must come before setContentView, because Android throws if window features are
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = FpaSchedulerFabDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding.schedulerFabChecklist) {
            setOnClickListener {
                onCreateChecklist()
                dismiss()
            }
        }
        val listItems = items
        when {
            listItems.contains(TaskType.TEMPLATE_TASK) -> {
                with(binding.schedulerFabTemplateTask) {
                    isVisible = true
                    setOnClickListener {
                        onCreateTemplateTask()
                        dismiss()
                    }
                }
            }
        }
        when {
            listItems.contains(TaskType.TASK) -> {
                with(binding.schedulerFabTask) {
                    isVisible = true
                    setOnClickListener {
                        onCreateTask()
                        dismiss()
                    }
                }
            }
        }
        // Masking with the inverse of FLAG_DIM_BEHIND clears only that bit, so the screen behind
        // stays undimmed and all other flags are kept.
        window?.attributes = window?.attributes?.apply {
            gravity = Gravity.BOTTOM or Gravity.END
            flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
    }
}
