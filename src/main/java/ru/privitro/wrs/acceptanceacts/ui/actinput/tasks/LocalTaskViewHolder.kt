/*
 * Renders one act task row, writes user input straight into the bound LocalActTask and reports
 * each change through the callbacks. bind fills in the name, the standard and fact controls for a
 * binary or digital task, the photo buttons, the comment and the acceptance checkbox. It sets
 * skipNextChange around each programmatic update so listeners don't echo it back as a user edit.
 * The listeners and text watchers are attached once in init and act on the task field, which bind
 * assigns last. Each input change ends in recheck, which refreshes the comment error and the
 * status chip.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.tasks

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.databinding.ItemActInputTaskBinding
import ru.privitro.wrs.acceptanceacts.domain.common.checkIsCorrect
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActTask
import ru.privitro.wrs.acceptanceacts.domain.models.PhotoRequirement
import ru.privitro.wrs.acceptanceacts.domain.models.TaskType
import ru.privitro.wrs.acceptanceacts.ui.SkippedCheckedCangeListener
import ru.privitro.wrs.acceptanceacts.ui.ThresholdTextWatcher
import ru.privitro.wrs.acceptanceacts.ui.gone
import ru.privitro.wrs.acceptanceacts.ui.visible
import ru.privitro.wrs.acceptanceacts.ui.withBoldTitle

class LocalTaskViewHolder(
    private val binding: ItemActInputTaskBinding,
    private val onFactChanged: (task: LocalActTask, newValue: Long?) -> Unit,
    private val onCommentChanged: (task: LocalActTask, newValue: String?) -> Unit,
    private val onDpAcceptChanged: (task: LocalActTask, newValue: Boolean) -> Unit,
    private val onShowPhotos: (task: LocalActTask) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Item currently shown. It is null until the first bind, so listeners do nothing before then.
     */
    private var task: LocalActTask? = null

    /**
     * Parses the typed fact into task.fact in beforeDelay and reports the stored value in
     * onTextChanged. Missing or blank text gives null. Text that is not a Long, such as "12a" or a
     * number beyond Long range, throws, is caught and also gives null.
     */
    private val factTextWatcher = object : ThresholdTextWatcher(DATA_FLUSH_THRESHOLD_MS) {
        override fun beforeDelay(editable: Editable?) {
            task?.let {
                val value = try {
                    editable?.let { if (it.isBlank()) null else it.toString().toLong() }
                } catch (t: Throwable) {
                    null
                }

                it.fact = value

                // Rechecks on every parsed value, so the comment error and the chip follow the
                // typed fact.
                recheck(it)
            }
        }

        override fun onTextChanged(editable: Editable?) {
            task?.let { onFactChanged(it, it.fact) }
        }
    }

    /**
     * Stores the comment the same way: missing or blank text becomes null, otherwise the text is
     * kept as typed, including surrounding spaces.
     */
    private val commentTextWatcher = object : ThresholdTextWatcher(DATA_FLUSH_THRESHOLD_MS) {
        override fun beforeDelay(editable: Editable?) {
            task?.let {
                it.comment = editable
                    ?.let { e -> if (e.isBlank()) null else e.toString() }

                recheck(it)
            }
        }

        override fun onTextChanged(editable: Editable?) {
            task?.let { onCommentChanged(it, it.comment) }
        }
    }

    /**
     * Acts only when its button becomes checked. It unchecks the false button while that button's
     * listener is skipped, then records fact 1, reports it and rechecks. Unchecking events are
     * ignored, so a fact is set only by a selection.
     */
    private val positiveOnCheckedListener: SkippedCheckedCangeListener =
        object : SkippedCheckedCangeListener() {
            override fun onCheckedChange(checked: Boolean) {
                if (checked) {
                    negativeOnCheckedListener.skipNextChange = true
                    binding.falseRadioButton.isChecked = false
                    negativeOnCheckedListener.skipNextChange = false

                    task?.let {
                        it.fact = 1L

                        onFactChanged(it, 1L)
                        recheck(it)
                    }
                }
            }
        }

    /**
     * Mirror of the positive listener: selecting false silently clears the true button and records
     * fact 0.
     */
    private val negativeOnCheckedListener: SkippedCheckedCangeListener =
        object : SkippedCheckedCangeListener() {
            override fun onCheckedChange(checked: Boolean) {
                if (checked) {
                    positiveOnCheckedListener.skipNextChange = true
                    binding.trueRadioButton.isChecked = false
                    positiveOnCheckedListener.skipNextChange = false

                    task?.let {
                        it.fact = 0L

                        onFactChanged(it, 0L)
                        recheck(it)
                    }
                }
            }
        }


    /**
     * Unlike the radio listeners, this one reports both checking and unchecking.
     */
    private val dpAcceptCheckedChangeListener = object : SkippedCheckedCangeListener() {
        override fun onCheckedChange(checked: Boolean) {
            task?.let {
                it.dpAccept = checked

                onDpAcceptChanged(it, checked)
            }
        }
    }

    /**
     * One handler shared by the normal and the required photo button.
     */
    private val onShowPhotosClickListener: (View) -> Unit = {
        task?.let(onShowPhotos)
    }

    init {
        binding.taskPhotoButton.setOnClickListener(onShowPhotosClickListener)
        binding.taskPhotoButtonRequired.setOnClickListener(onShowPhotosClickListener)

        binding.digitFactTextInput.editText
            ?.addTextChangedListener(factTextWatcher)
        binding.commentTextInput.editText
            ?.addTextChangedListener(commentTextWatcher)

        binding.trueRadioButton.setOnCheckedChangeListener(positiveOnCheckedListener)
        binding.falseRadioButton.setOnCheckedChangeListener(negativeOnCheckedListener)

        binding.dpAcceptCheckBox.setOnCheckedChangeListener(dpAcceptCheckedChangeListener)
    }


    /**
     * Flushes both watchers while task still refers to the previously bound item, because task is
     * reassigned only at the end, and then redraws every control from localTask.
     */
    fun bind(localTask: LocalActTask) = with(itemView.context) {
        factTextWatcher.flush()
        commentTextWatcher.flush()

        this@LocalTaskViewHolder.binding.nameText
            .setText(
                localTask.taskName.withBoldTitle(
                    localTask.taskSectionNumber
                )
            )

        when (localTask.taskType) {
            TaskType.BINARY -> displayBinary(
                context = this,
                standard = localTask.standard,
                fact = localTask.fact
            )

            TaskType.DIGITAL -> displayDigital(
                context = this,
                standard = localTask.standard,
                fact = localTask.fact
            )
        }

        when (localTask.needPhoto) {
            PhotoRequirement.FORBIDDEN -> displayPhotoForbidden()
            PhotoRequirement.MAY_ADD -> displayPhotoAllowed(this, localTask.photoCount)
            PhotoRequirement.REQUIRED -> displayPhotoRequired(this, localTask.photoCount)
        }

        // Programmatic updates must not be reported back as user edits
        commentTextWatcher.skipNextChange = true
        binding.commentTextInput.editText?.run {
            setText(SpannableStringBuilder(localTask.comment ?: ""))
        }
        commentTextWatcher.skipNextChange = false

        // Same guard for the checkbox, so restoring dpAccept does not call onDpAcceptChanged.
        dpAcceptCheckedChangeListener.skipNextChange = true
        binding.dpAcceptCheckBox.isChecked = localTask.dpAccept
        dpAcceptCheckedChangeListener.skipNextChange = false

        // localTask is passed directly because task still holds the old item at this point.
        recheck(localTask)

        task = localTask
    }


    /**
     * Sets the comment error first, then picks the chip from checkIsCorrect. A comment is demanded
     * only when a fact is entered and differs from the standard. With standard 10, fact 8 and a
     * blank comment the error shows; with fact null or 10 it is cleared.
     */
    private fun recheck(task: LocalActTask) = with(itemView.context) {
        binding.commentTextInput.error =
            if (task.fact != null
                && task.standard != task.fact
                && (task.comment == null || task.comment!!.isBlank())
            ) {
                getString(
                    R.string.aa_act_input_tasks_comment_required
                )
            } else {
                null
            }

        if (task.checkIsCorrect()) {
            displayCorrect()
        } else {
            displayIncorrect()
        }
    }


    /**
     * Hides the number field and shows the radio pair. The standard reads as true when it is above
     * 0. The fact checks true when above 0, false when 0 or below, and neither when null, so fact
     * 5 selects true and fact -3 selects false.
     */
    private fun displayBinary(context: Context, standard: Long, fact: Long?) = with(binding) {
        binding.digitFactTextInput.gone()
        binding.factBinaryLayout.visible()

        binding.standardText.setText(
            context.getText(
                (if (standard > 0) R.string.aa_act_input_tasks_true
                else R.string.aa_act_input_tasks_false)
            )
                .toString()
                .uppercase(Locale.getDefault())
                .withBoldTitle(
                    context,
                    R.string.aa_act_input_tasks_standard
                )
        )

        // Both listeners are skipped because either button may change state here.
        this@LocalTaskViewHolder.positiveOnCheckedListener.skipNextChange = true
        this@LocalTaskViewHolder.negativeOnCheckedListener.skipNextChange = true
        binding.trueRadioButton.isChecked = fact != null && fact > 0
        binding.falseRadioButton.isChecked = fact != null && fact <= 0
        this@LocalTaskViewHolder.positiveOnCheckedListener.skipNextChange = false
        this@LocalTaskViewHolder.negativeOnCheckedListener.skipNextChange = false

        // Makes the function return Unit rather than the last expression inside with.
        Unit
    }

    /**
     * Shows the standard as plain digits and loads the fact into the editable field with the fact
     * watcher skipped. The field is empty when fact is null.
     */
    private fun displayDigital(context: Context, standard: Long, fact: Long?) = with(binding) {
        binding.standardText.setText(
            standard.toString()
                .withBoldTitle(
                    context,
                    R.string.aa_act_input_tasks_standard
                )
        )

        binding.digitFactTextInput
            .visible()

        binding.factBinaryLayout
            .gone()

        this@LocalTaskViewHolder.factTextWatcher.skipNextChange = true
        binding.digitFactTextInput.editText
            ?.run {
                setText(SpannableStringBuilder((fact?.toString() ?: "")))

                Unit
            }
        this@LocalTaskViewHolder.factTextWatcher.skipNextChange = false
    }

    /**
     * Used for PhotoRequirement.FORBIDDEN, where neither photo button is offered.
     */
    private fun displayPhotoForbidden() = with(binding) {
        taskPhotoButton.gone()
        taskPhotoButtonRequired.gone()
    }

    /**
     * With no photos the button asks to add one. Otherwise it shows the count and the suffix, so 3
     * photos give "3 " followed by the suffix string.
     */
    private fun displayPhotoAllowed(context: Context, photoCount: Long) = with(binding) {
        taskPhotoButton
            .visible()

        taskPhotoButtonRequired
            .gone()

        taskPhotoButton
            .setText(
                if (photoCount == 0L) {
                    context.getText(R.string.aa_act_input_tasks_add_photo)
                } else {
                    TextUtils.concat(
                        photoCount.toString(),
                        " ",
                        context.getText(R.string.aa_act_input_tasks_photo_suffix)
                    )
                }
            )

        Unit
    }

    /**
     * The required button appears only while there are no photos. From the first photo on, the row
     * looks the same as when photos are optional.
     */
    private fun displayPhotoRequired(context: Context, photoCount: Long) = with(binding) {
        if (photoCount == 0L) {
            taskPhotoButton
                .gone()

            taskPhotoButtonRequired
                .visible()
        } else {
            displayPhotoAllowed(context, photoCount)
        }

        Unit
    }

    /**
     * The two chip states differ only in colour, text and icon resource.
     */
    private fun displayCorrect() = binding.correctChip.apply {
        setChipBackgroundColorResource(R.color.status_positive)
        setText(R.string.aa_filled)
        setChipIconResource(R.drawable.ic_check_circle_black_24dp)
    }

    private fun displayIncorrect() = binding.correctChip.apply {
        setChipBackgroundColorResource(R.color.status_negative)
        setText(R.string.aa_not_filled)
        setChipIconResource(R.drawable.ic_error_black_24dp)
    }

    companion object {
        /**
         * Delay in milliseconds given to both text watchers.
         */
        private const val DATA_FLUSH_THRESHOLD_MS = 700L

        /**
         * Inflates the row layout without attaching it to parent, since RecyclerView attaches
         * holder views itself.
         */
        fun create(
            parent: ViewGroup,
            onFactChanged: (task: LocalActTask, newValue: Long?) -> Unit,
            onCommentChanged: (task: LocalActTask, newValue: String?) -> Unit,
            onDpAcceptChanged: (task: LocalActTask, newValue: Boolean) -> Unit,
            onShowPhotos: (task: LocalActTask) -> Unit
        ) =
            LocalTaskViewHolder(
                binding = ItemActInputTaskBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onFactChanged = onFactChanged,
                onCommentChanged = onCommentChanged,
                onDpAcceptChanged = onDpAcceptChanged,
                onShowPhotos = onShowPhotos
            )
    }
}
