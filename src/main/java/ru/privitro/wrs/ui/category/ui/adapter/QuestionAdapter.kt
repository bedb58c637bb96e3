/*
 * Shows a checklist category as a scrolling list: one card per question, plus one trailing
 * navigation button unless the check is blocked. The fragment supplies the questions and the
 * callbacks. Each question card writes the user's edits straight into its BufferQuestion: the
 * answer, the repair flag, days for action, incident count and supervisor comment. The card's
 * visibility and lock state follow the constructor flags checkBlocked, commentBlocked and
 * weighted. Photo actions report the adapter position, and after a save updateQuestionPhoto uses
 * that position to find the question again, bump its photo count and rebind its card.
 */
package ru.privitro.wrs.ui.category.ui.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.util.setOnSingleClickListener
import ru.privitro.wrs.core.util.NumberUtils.toDoubleOrDefault
import ru.privitro.wrs.core.util.NumberUtils.toIntOrDefault
import ru.privitro.wrs.lib.databinding.FpaItemChecklistQuestionBinding
import ru.privitro.wrs.lib.databinding.ItemNextBinding
import ru.privitro.wrs.properties.app.AppDefaults
import ru.privitro.wrs.ui.category.model.BufferQuestion
import ru.privitro.wrs.ui.category.model.LastCheckListStatus
import ru.privitro.wrs.ui.category.model.PhotoSavedModel
import ru.privitro.wrs.ui.view.NumberButton
import ru.privitro.wrs.ui.view.isFullyVisible
import ru.privitro.wrs.util.KeyboardUtil

/**
 * The list shows data.size question items, then at most one button item. The flags are fixed for
 * the adapter's lifetime. When checkBlocked is true, every input on every card is locked or hidden
 * and the button is dropped. When weighted is true, the yes/middle/no buttons are replaced by the
 * numbered weightedLayout. The lambdas are the only way the adapter reaches the screen that owns
 * it.
 */
internal class QuestionAdapter(
    private val data: List<BufferQuestion>,
    private val checkListMappedStatus: String,
    private val nextCategoryId: Long,
    private val checkBlocked: Boolean,
    private val commentBlocked: Boolean,
    private val weighted: Boolean,
    private val needAutofill: Boolean,
    private val saveAndGoChecklistAction: () -> Unit,
    private val saveAndGoNextAction: () -> Unit,
    private val goToPhotosAction: (questionId: Long) -> Unit,
    private val takePhotoAction: (questionId: Long, adapterPosition: Int) -> Unit,
    private val pickPhotoAction: (questionId: Long, adapterPosition: Int) -> Unit,
    private val goHelpAction: (question: BufferQuestion) -> Unit,
    private val showLastCheckListDialogAction: (question: BufferQuestion, previousChecklistInfo: Pair<Int, Int>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * VISIBLE_BUTTON_OFFSET is the number of trailing button items. The two view type ids are the
     * values returned by getItemViewType and accepted by onCreateViewHolder.
     */
    private companion object {
        private const val VISIBLE_BUTTON_OFFSET = 1
        private const val QUESTION_TYPE = 0
        private const val BUTTON_TYPE = 1
    }

    /**
     * Any position at or past data.size is the button. Because getItemCount adds at most one extra
     * item, the only such position is data.size itself.
     */
    override fun getItemViewType(position: Int): Int = if (position < data.size) {
        QUESTION_TYPE
    } else {
        BUTTON_TYPE
    }

    /**
     * Each view type maps to its own binding and holder. Any other id fails fast here rather than
     * producing a holder that onBindViewHolder cannot handle.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            QUESTION_TYPE -> {
                val binding = FpaItemChecklistQuestionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                QuestionViewHolder(binding)
            }

            BUTTON_TYPE -> {
                val binding = ItemNextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ButtonViewHolder(binding)
            }

            else -> throw IllegalArgumentException(
                "Wrong view type, must be one of following: $QUESTION_TYPE or $BUTTON_TYPE, but $viewType provided"
            )
        }

    // A trailing button item follows the questions unless the check is blocked
    override fun getItemCount(): Int =
        if (checkBlocked) data.size else data.size + VISIBLE_BUTTON_OFFSET

    /**
     * Dispatch is by holder class, not by position. This works because onCreateViewHolder ties
     * each view type to exactly one holder class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is QuestionViewHolder -> {
                holder.bind(data[position])
            }

            is ButtonViewHolder -> {
                holder.bind()
            }
        }
    }

    /**
     * The holder is reused for many questions as the list scrolls. Each listener set in bind
     * captures the question it was bound to. Most of them check that question against
     * bufferQuestion before acting, so a click on a recycled view cannot change a question that
     * has since scrolled away.
     */
    inner class QuestionViewHolder(
        private val binding: FpaItemChecklistQuestionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the question currently bound to this view. It is replaced on every bind and is
         * read by the listeners and by setRepair and showHideCommentRequired.
         */
        var bufferQuestion: BufferQuestion? = null

        /**
         * The watcher attached during the last bind. It is kept so that removeListeners can detach
         * it before a new watcher is added, otherwise typing would also write into earlier
         * questions.
         */
        private var commentSupervisorTextWatcher: TextWatcher? = null

        /**
         * Rebinding runs in a fixed order. First the old listeners are removed, then widgets are
         * set from the model, and only at the end are new listeners attached. Setting isChecked on
         * a CompoundButton or RadioGroup calls any listener still attached, so this order stops
         * the programmatic state changes below from writing into the model.
         */
        fun bind(question: BufferQuestion) {
            val context = binding.root.context
            bufferQuestion = question
            removeListeners()
            // Clears the yes/no checks and the coloured left border left over from the previous
            // question.
            resetAnswerState()
            // The middle option is shown only for triple-control questions in non-weighted mode.
            binding.answerMiddle.visibility = if (question.isControlTypeTriple() && !weighted) VISIBLE else GONE
            if (weighted) {
                resetWeightStates()
                // A stored weighted answer selects the button at index answer − 1. For example, an
                // answer of 3.0 converts to 3 and highlights the child at index 2.
                if (question.answer > 0 && !question.answerIsNoAnswer()) {
                    if (question.isAnswerWeightedNegative()) {
                        binding.answerRepair.isClickable = checkBlocked
                    }
                    (binding.weightedLayout.getChildAt(question.answer.toInt() - 1) as NumberButton).changeColor(
                        R.color.wrs_color_primary,
                        R.color.color_wrs_white
                    )
                } else if (question.answerIsNoAnswer()) {
                    binding.answerRepair.isClickable = false
                }
            } else {
                // With autofill on, an unanswered question is set to yes in the model during
                // binding. The model then keeps yes even if the user never touches the card.
                if (needAutofill && question.answer == BufferQuestion.VALUE_NO_ANSWER_DOUBLE) {
                    question.answer = BufferQuestion.VALUE_YES_DOUBLE
                    binding.answerYes.isChecked = true
                    binding.answerMiddle.isChecked = false
                    binding.answerMiddle.updateTextColor()
                    binding.answerYes.updateTextColor()
                } else {
                    binding.answerYes.isChecked = question.answerIsYes()
                    binding.answerNo.isChecked = question.answerIsNo()
                    binding.answerMiddle.isChecked = question.answerIsMiddle()
                    if (question.answerIsYes()) {
                        binding.answerRepair.isClickable = !checkBlocked
                    } else if (question.answerIsNo() || question.answerIsMiddle()) {
                        binding.answerRepair.isClickable = checkBlocked
                    } else {
                        // Any other answer, such as no answer, leaves all three buttons unchecked
                        // and the repair switch not clickable.
                        binding.answerMiddle.isChecked = false
                        binding.answerNo.isChecked = false
                        binding.answerYes.isChecked = false
                        binding.answerRepair.isClickable = false
                    }
                    binding.answerMiddle.updateTextColor()
                    binding.answerNo.updateTextColor()
                    binding.answerYes.updateTextColor()
                }
            }
            // Read-only mode. Every input is made non-clickable, and the incident count moves from
            // the editable field to the plain view. It runs after the answer branches so that its
            // answerRepair settings override theirs.
            if (checkBlocked) {
                binding.answerRepair.isClickable = false
                binding.answerRepair.isEnabled = false
                binding.numberOfIncidentsDown.visibility = GONE
                binding.numberOfIncidentsUp.visibility = GONE
                binding.numberOfIncidentsEdit.visibility = GONE
                binding.numberOfIncidentsView.visibility = VISIBLE
                binding.timeGroup.isClickable = false
                binding.timeGroup.children.forEach { it.isClickable = false }
                if (weighted) {
                    binding.weightedLayout.children.forEach { it.isClickable = false }
                } else {
                    binding.answerNo.isClickable = false
                    binding.answerMiddle.isClickable = false
                    binding.answerYes.isClickable = false
                }
            } else {
                binding.numberOfIncidentsDown.visibility = VISIBLE
                binding.numberOfIncidentsUp.visibility = VISIBLE
                binding.numberOfIncidentsEdit.visibility = VISIBLE
                binding.numberOfIncidentsView.visibility = GONE
            }
            if (!weighted) {
                binding.answerYes.setColors(
                    R.color.wrs_question_positive,
                    R.color.wrs_question_unchecked
                )
                binding.answerMiddle.setColors(
                    R.color.wrs_question_neutral,
                    R.color.wrs_question_unchecked
                )
                binding.answerNo.setColors(R.color.wrs_question_negative, R.color.wrs_question_unchecked)
                binding.weightedLayout.visibility = GONE
            } else {
                binding.answerYes.visibility = GONE
                binding.answerMiddle.visibility = GONE
                binding.answerNo.visibility = GONE
                binding.weightedLayout.visibility = VISIBLE
            }
            // When comments are blocked the editable comment is hidden, and the supervisor comment
            // is shown as text further down. Otherwise a fresh watcher copies every edit into the
            // bound question. The setText call further down runs after this watcher is attached,
            // so it also fires for that programmatic text.
            if (commentBlocked) {
                binding.requiredCommentInfo.visibility = GONE
                binding.questionCommentSupervisor.isFocusable = false
                binding.questionCommentSupervisor.visibility = GONE
            } else {
                binding.questionCommentSupervisor.isFocusable = true
                binding.questionCommentSupervisor.visibility = VISIBLE
                commentSupervisorTextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        s?.let {
                            if (question == bufferQuestion) {
                                question.commentSupervisor = it.toString()
                            }
                        }
                    }
                }
                binding.questionCommentSupervisor.addTextChangedListener(commentSupervisorTextWatcher)
            }
            binding.questionImage.visibility =
                if (question.isLoadPhotoInCheckProhibited) {
                    GONE
                } else {
                    VISIBLE
                }
            if (question.attachmentRequired) {
                binding.requiredAttachmentsInfo.visibility = VISIBLE
            } else {
                binding.requiredAttachmentsInfo.visibility = GONE
            }
            // daysForActionEditable only enables or disables the day buttons. Clickability is
            // handled separately by checkBlocked.
            if (!question.daysForActionEditable) {
                binding.timeGroup.children.forEach { it.isEnabled = false }
            } else {
                binding.timeGroup.children.forEach { it.isEnabled = true }
            }
            // A no answer without a stored time for action defaults to 5 days. The default is
            // written into the model before the day buttons are chosen below.
            if (question.answerIsNo() && !question.hasTimeForAction()) {
                question.daysForAction = 5
            }
            binding.answerRepair.apply {
                setThumbResource(R.drawable.question_switch_inner)
                setTrackResource(R.drawable.question_switch_track)
            }

            binding.questionName.text = question.getName()
            binding.requiredInfo.visibility = if (question.required) VISIBLE else GONE
            // Returns a string resource and a colour resource that describe the previous checklist
            // for this question.
            val previousChecklistInfo = getPreviousChecklistInfo(question)
            binding.historyAcceptedByDirectorText.setLocText(previousChecklistInfo.first)
            binding.historyAcceptedByDirectorText.setTextColor(
                ContextCompat.getColor(
                    context,
                    previousChecklistInfo.second
                )
            )
            if (checkBlocked) {
                binding.historyLabel.visibility = GONE
                binding.historyLabel.isClickable = false
                binding.historyAcceptedByDirectorText.visibility = GONE
                binding.historyAcceptedByDirectorText.isClickable = false
            } else {
                binding.historyLabel.visibility = VISIBLE
                binding.historyLabel.isClickable = true
                binding.historyAcceptedByDirectorText.visibility = VISIBLE
                binding.historyAcceptedByDirectorText.isClickable = true
            }
            // A previous checklist that was not audited has no history to open, so its labels stay
            // non-clickable whatever checkBlocked says.
            previousChecklistInfo.first?.let {
                if (it == R.string.fpa_previous_checklist_not_audited) {
                    binding.historyLabel.isClickable = false
                    binding.historyLabel.setOnClickListener(null)
                    binding.historyAcceptedByDirectorText.isClickable = false
                    binding.historyAcceptedByDirectorText.setOnClickListener(null)
                }
            }
            if (commentBlocked) {
                if (!question.commentSupervisor.isNullOrEmpty()) {
                    binding.questionCommentSupervisorText.setHtmlText(question.commentSupervisor)
                    binding.questionCommentSupervisorTextTitle.visibility = VISIBLE
                    binding.questionCommentSupervisorText.visibility = VISIBLE
                    binding.lineAfterCommentSupervisor.visibility = VISIBLE
                } else {
                    binding.questionCommentSupervisorTextTitle.visibility = GONE
                    binding.questionCommentSupervisorText.visibility = GONE
                    binding.lineAfterCommentSupervisor.visibility = GONE
                }
            } else {
                // The hint reads as required only when a comment is required, time for action is
                // set and the comment is still empty.
                if (question.commentRequired && question.hasTimeForAction()) {
                    if (question.commentSupervisor.isNullOrEmpty()) {
                        binding.questionCommentSupervisor.setHint(R.string.fpa_required)
                    } else {
                        binding.questionCommentSupervisor.setHint(R.string.fpa_word_comment)
                    }
                } else {
                    binding.questionCommentSupervisor.setHint(R.string.fpa_word_comment)
                }
                binding.questionCommentSupervisor.setText(question.commentSupervisor)
            }
            if (question.commentDirector.isNullOrEmpty()) {
                binding.questionCommentDirectorTitle.visibility = GONE
                binding.questionCommentDirector.visibility = GONE
                binding.lineAfterCommentDirector.visibility = GONE
            } else {
                binding.questionCommentDirector.setHtmlText(question.commentDirector)
                binding.questionCommentDirectorTitle.visibility = VISIBLE
                binding.questionCommentDirector.visibility = VISIBLE
                binding.lineAfterCommentDirector.visibility = VISIBLE
            }
            // In read-only mode the card shows a status for the director. A changed, no or middle
            // answer reads as fixed when acceptedByDirector > 0 and as not fixed otherwise. No
            // answer reads as neutral. Anything else reads as positive.
            if (checkBlocked) {
                binding.acceptedByDirectorText.visibility = VISIBLE
                val accepted: Int
                val color: Int
                if (question.change || question.answerIsNo() || question.answerIsMiddle()) {
                    if (question.acceptedByDirector > 0) {
                        accepted = R.string.fpa_previous_checklist_with_comments_fixed
                        color = R.color.wrs_question_positive
                    } else {
                        accepted = R.string.fpa_previous_checklist_with_comments_not_fixed
                        color = R.color.wrs_question_negative
                    }
                } else if (question.answerIsNoAnswer()) {
                    accepted = R.string.fpa_status_without_answer
                    color = R.color.wrs_question_neutral
                } else {
                    accepted = R.string.fpa_status_without_comments
                    color = R.color.wrs_question_positive
                }

                binding.acceptedByDirectorText.setLocText(accepted)
                binding.acceptedByDirectorText.setTextColor(ContextCompat.getColor(context, color))
            } else {
                binding.acceptedByDirectorText.visibility = GONE
            }
            // Any answer that needs a repair turns the repair switch on and shows the day picker.
            // A no answer also locks the switch, so the repair cannot be turned off while the
            // answer stays no.
            if (question.change || question.answerIsMiddle() || question.answerIsNo() || question.isAnswerWeightedNegative()) {
                setAnswerRepairChecked(true, context)
                if (question.answerIsNo()) {
                    binding.answerRepair.isClickable = false
                }
                binding.timeLayout.visibility = VISIBLE
                // The old check is cleared and only maxDays buttons are left visible. The stored
                // day is checked only if it fits in that range. The timeGroup listener is still
                // detached here, so none of this changes daysForAction.
                binding.timeGroup.clearCheck()
                setDaysCount(question.maxDays())
                val child = question.daysForAction
                if (child <= question.maxDays()) {
                    (binding.timeGroup.getChildAt(question.getDaysForActionPosition()) as? RadioButton)?.also { button: RadioButton ->
                        button.isChecked = true
                        // The scroll is posted so that it runs after layout, once the button's
                        // left and visibility within the scroll view are known.
                        binding.timeGroupScrollView.post {
                            if (!button.isFullyVisible(binding.timeGroupScrollView)) {
                                binding.timeGroupScrollView.scrollTo(button.left, 0)
                            }
                        }
                    }
                }
                // This card test uses the question's own checkListMappedStatus, whereas setRepair
                // uses the adapter-level value.
                binding.requiredCommentInfo.visibility =
                    if (question.commentRequired && "FINISHED" != question.checkListMappedStatus) VISIBLE else GONE
            } else {
                setAnswerRepairChecked(false, context)
                binding.timeLayout.visibility = GONE
                binding.requiredCommentInfo.visibility = GONE
            }
            showHideNumberOfIncidents(question)
            binding.numberOfIncidentsEdit.setText(question.numberOfIncidents.toString())
            binding.numberOfIncidentsView.setText(question.numberOfIncidents.toString())

            // Shows the photo link when photos are enabled and at least one photo exists locally
            // or on the server.
            binding.existingPhotos.visibility =
                if (!AppDefaults.getInstance().isPhotoEnabled || (question.photosCount <= 0 && !question.serverHasPhotos)) GONE else VISIBLE

            if (question.hasImageHints()) {
                binding.helpImages.visibility = VISIBLE
                binding.helpImages.setOnClickListener {
                    if (question == bufferQuestion) {
                        goHelpAction(question)
                    }
                }
            } else {
                binding.helpImages.visibility = GONE
            }
            // This listener is attached even in read-only mode, so existing photos can still be
            // viewed.
            binding.existingPhotos.setOnClickListener {
                if (question == bufferQuestion) {
                    goToPhotosAction(question.id)
                }
            }
            // Take and pick photo are offered only when photos are enabled and the check is not
            // blocked. These two listeners pass absoluteAdapterPosition without checking the bound
            // question, and updateQuestionPhoto checks the question id instead.
            if (AppDefaults.getInstance().isPhotoEnabled && !checkBlocked) {
                binding.questionPhoto.visibility = VISIBLE
                binding.questionImage.visibility = if (question.isLoadPhotoInCheckProhibited) GONE else VISIBLE
                binding.questionPhoto.setOnClickListener {
                    takePhotoAction(question.id, absoluteAdapterPosition)
                }
                binding.questionImage.setOnClickListener {
                    pickPhotoAction(question.id, absoluteAdapterPosition)
                }
            } else {
                binding.questionPhoto.visibility = GONE
                binding.questionImage.visibility = GONE
            }
            // Every editing listener below is attached only when the check is not blocked. In
            // read-only mode the views keep the nulls set by removeListeners.
            if (!checkBlocked) {
                // Toggling the switch updates the model through setRepair. The switch text turns
                // negative when on and neutral when off, the same rule setAnswerRepairChecked
                // uses.
                binding.answerRepair.setOnCheckedChangeListener { buttonView: CompoundButton, checked ->
                    KeyboardUtil.hideKeyboard(buttonView)
                    setRepair(checked)
                    showHideNumberOfIncidents(question)
                    val color: Int =
                        if (checked) ContextCompat.getColor(context, R.color.wrs_question_negative) else ContextCompat.getColor(
                            context,
                            R.color.wrs_question_neutral
                        )
                    binding.answerRepair.setTextColor(color)
                }
                binding.numberOfIncidentsUp.setOnClickListener {
                    if (question == bufferQuestion) {
                        // Reads the count from the field rather than the model, so a number the
                        // user typed is the base. A text of "3" becomes 4 in both the model and
                        // the field.
                        val value = binding.numberOfIncidentsEdit.text.toString().toIntOrDefault() + 1
                        question.numberOfIncidents = value
                        binding.numberOfIncidentsEdit.setText(value.toString())
                    }
                }
                binding.numberOfIncidentsDown.setOnClickListener {
                    if (question == bufferQuestion) {
                        // Decrement is floored at zero: "0" stays 0, and "2" becomes 1.
                        var value = binding.numberOfIncidentsEdit.text.toString().toIntOrDefault()
                        if (value > 0) {
                            value--
                        }
                        question.numberOfIncidents = value
                        binding.numberOfIncidentsEdit.setText(value.toString())
                    }
                }
                binding.timeGroup.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
                    if (question == bufferQuestion) {
                        KeyboardUtil.hideKeyboard(group)
                        val checkedRadioButton: View = group.findViewById(checkedId)!!
                        // The day count is the 1-based index of the checked button, so the first
                        // button means 1 day.
                        question.daysForAction = group.indexOfChild(checkedRadioButton) + 1
                    }
                }
                // The history dialog opens only for questions whose previous checklist was
                // audited, in line with the clickability rule above.
                if (previousChecklistInfo.first != R.string.fpa_previous_checklist_not_audited) {
                    binding.historyLabel.setOnClickListener {
                        if (question == bufferQuestion) {
                            showLastCheckListDialogAction(question, previousChecklistInfo)
                        }
                    }
                    binding.historyAcceptedByDirectorText.setOnClickListener {
                        if (question == bufferQuestion) {
                            showLastCheckListDialogAction(question, previousChecklistInfo)
                        }
                    }
                }
                if (weighted) {
                    setWeightedListeners(question)
                } else {
                    setAnswerListeners(question)
                }
            }
        }

        /**
         * Detaches every listener that bind may attach, including those on each weighted button
         * and the comment watcher. bind must call this before it changes any widget state.
         */
        private fun removeListeners() {
            binding.answerMiddle.setOnCheckedChangeListener(null)
            binding.answerNo.setOnCheckedChangeListener(null)
            binding.answerYes.setOnCheckedChangeListener(null)
            binding.answerRepair.setOnCheckedChangeListener(null)
            binding.timeGroup.setOnCheckedChangeListener(null)
            binding.numberOfIncidentsDown.setOnClickListener(null)
            binding.numberOfIncidentsUp.setOnClickListener(null)
            binding.questionPhoto.setOnClickListener(null)
            binding.questionImage.setOnClickListener(null)
            binding.historyLabel.setOnClickListener(null)
            binding.historyAcceptedByDirectorText.setOnClickListener(null)
            binding.existingPhotos.setOnClickListener(null)
            binding.helpImages.setOnClickListener(null)
            binding.weightedLayout.children.forEach {
                (it as? NumberButton)?.setOnClickListener(null)
            }
            commentSupervisorTextWatcher?.let {
                binding.questionCommentSupervisor.removeTextChangedListener(it)
            }
        }

        /**
         * Only buttons that are selected are reset, and each goes back to the primary colour.
         */
        private fun resetWeightStates() {
            for (i in 0 until binding.weightedLayout.childCount) {
                (binding.weightedLayout.getChildAt(i) as? NumberButton)?.also {
                    if (it.isSelected) it.resetState(R.color.wrs_color_primary)
                }
            }
        }

        /**
         * Sets the switch and its text colour together: negative when on, neutral when off. When
         * the switch's own listener is attached and the state actually changes, that listener also
         * runs and calls setRepair.
         */
        private fun setAnswerRepairChecked(checked: Boolean, context: Context) {
            binding.answerRepair.isChecked = checked
            val colorId = if (checked) {
                R.color.wrs_question_negative
            } else {
                R.color.wrs_question_neutral
            }
            binding.answerRepair.setTextColor(ContextCompat.getColor(context, colorId))
        }

        private fun resetAnswerState() {
            binding.answerYes.isChecked = false
            binding.answerNo.isChecked = false
            binding.colorView.setBackgroundResource(R.drawable.vertical_stroke_transparent)
        }

        /**
         * Leaves the first `days` day buttons visible and hides the rest. For example, days = 3
         * shows the buttons at indexes 0 to 2. It assumes every child of timeGroup is a
         * RadioButton.
         */
        private fun setDaysCount(days: Int) {
            for (i in 0 until binding.timeGroup.childCount) {
                val radioButton = binding.timeGroup.getChildAt(i) as RadioButton
                radioButton.visibility = if (i < days) VISIBLE else GONE
            }
        }

        /**
         * The when covers each LastCheckListStatus constant and is used as an expression, so
         * adding a constant will not compile until it gets a branch here. The pair holds a string
         * resource and a colour resource.
         */
        private fun getPreviousChecklistInfo(question: BufferQuestion): Pair<Int, Int> =
            when (question.lastCheckListStatus) {
                LastCheckListStatus.ACCEPTED -> {
                    Pair(
                        R.string.fpa_previous_checklist_with_comments_fixed,
                        R.color.wrs_question_positive
                    )
                }

                LastCheckListStatus.NOT_ACCEPTED -> {
                    Pair(
                        R.string.fpa_previous_checklist_with_comments_not_fixed,
                        R.color.wrs_question_negative
                    )
                }

                LastCheckListStatus.NOT_ACCEPTED_OK -> {
                    Pair(
                        R.string.fpa_status_without_comments,
                        R.color.wrs_question_positive
                    )
                }

                LastCheckListStatus.WITHOUT_ANSWER -> {
                    Pair(
                        R.string.fpa_status_without_answer,
                        R.color.wrs_question_neutral
                    )
                }

                LastCheckListStatus.NOT_AUDITED -> {
                    Pair(
                        R.string.fpa_previous_checklist_not_audited,
                        R.color.wrs_question_neutral
                    )
                }
            }

        /**
         * Writes the repair flag into the bound question and shows or hides the day picker to
         * match. Turning repair on with no days set defaults to 5 days. The matching day button is
         * checked only while daysForAction is below 9, and if the timeGroup listener is attached,
         * checking it writes the day back.
         */
        private fun setRepair(repair: Boolean) {
            bufferQuestion?.let {
                it.change = repair
                if (repair) {
                    if (it.daysForAction == 0) {
                        it.daysForAction = 5
                    }
                    if (it.daysForAction < 9) {
                        (binding.timeGroup.getChildAt(it.getDaysForActionPosition()) as? RadioButton)?.isChecked = true
                    }
                    binding.timeLayout.visibility = VISIBLE
                    binding.requiredCommentInfo.visibility =
                        if (it.commentRequired && "FINISHED" != checkListMappedStatus) VISIBLE else GONE
                } else {
                    binding.timeLayout.visibility = GONE
                    binding.requiredCommentInfo.visibility = GONE
                }
                showHideNumberOfIncidents(it)
                showHideCommentRequired()
            }
        }

        /**
         * Reads the live switch state, so it must run after the switch has been set for the
         * current answer.
         */
        private fun showHideCommentRequired() {
            bufferQuestion?.let {
                if (it.commentRequired && it.commentSupervisor.isNullOrEmpty() && binding.answerRepair.isChecked) {
                    binding.questionCommentSupervisor.setHint(R.string.fpa_required)
                } else {
                    binding.questionCommentSupervisor.setHint(R.string.fpa_word_comment)
                }
            }
        }

        /**
         * The incident counter needs the feature flag, plus either a no answer or a yes answer
         * with time for action. Because && binds tighter than ||, a no answer needs no time for
         * action.
         */
        private fun showHideNumberOfIncidents(question: BufferQuestion) {
            val defaults = AppDefaults.getInstance()
            val required = defaults.isNumberOfIncidentsEnabled
            val visible = required && (question.answerIsNo() || question.answerIsYes() && question.hasTimeForAction())
            binding.numberOfIncidentsLayout.visibility = if (visible) VISIBLE else GONE
        }

        /**
         * A tap on the selected number clears the answer. A tap on any other number makes it the
         * only selected one and stores its parsed text as the answer. A negative weight forces
         * repair on and locks the switch. Any other weight unlocks the switch and turns repair
         * off.
         */
        private fun setWeightedListeners(question: BufferQuestion) {
            val context = binding.root.context
            binding.weightedLayout.children.forEach {
                (it as? NumberButton)?.let { button ->
                    button.setOnClickListener(null)
                    button.setOnClickListener {
                        // Read before resetWeightStates clears it: a tap on the selected number clears the answer.
                        val wasSelected = button.isSelected
                        resetWeightStates()
                        if (!wasSelected) button.changeColor(
                            R.color.wrs_color_primary,
                            R.color.color_wrs_white
                        )
                        if (wasSelected) {
                            setAnswerNoAnswer(question)
                        } else {
                            val value = button.numText.toDoubleOrDefault()
                            question.answer = value
                            if (question.isAnswerWeightedNegative(value)) {
                                binding.answerRepair.isClickable = false
                                binding.answerRepair.isEnabled = false
                                setAnswerRepairChecked(true, context)
                                setRepair(true)
                            } else {
                                binding.answerRepair.isClickable = true
                                binding.answerRepair.isEnabled = true
                                if (binding.answerRepair.isChecked) {
                                    setAnswerRepairChecked(false, context)
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * The three buttons act as one exclusive choice. Checking one stores its value and
         * unchecks the others through setCheckedSilent. Unchecking the one that is checked resets
         * the question to no answer. Both no and middle force repair on and lock the switch, while
         * yes unlocks it.
         */
        private fun setAnswerListeners(question: BufferQuestion) {
            val context = binding.root.context
            binding.answerYes.setOnCheckedChangeListener { _: CompoundButton, checked ->
                if (checked) {
                    question.answer = BufferQuestion.VALUE_YES_DOUBLE
                    binding.answerRepair.isClickable = true
                    binding.answerRepair.isEnabled = true
                    if (binding.answerRepair.isChecked) {
                        setAnswerRepairChecked(false, context)
                    }
                    binding.answerNo.setCheckedSilent(false)
                    binding.answerMiddle.setCheckedSilent(false)
                    updateLeftBorderHintColor(question)
                } else {
                    setAnswerNoAnswer(question)
                    binding.answerNo.setCheckedSilent(false)
                    binding.answerYes.setCheckedSilent(false)
                    binding.answerMiddle.setCheckedSilent(false)
                }
                updateAnswersTextColors()
                showHideNumberOfIncidents(question)
            }
            binding.answerNo.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
                if (checked) {
                    question.answer = BufferQuestion.VALUE_NO_DOUBLE
                    binding.answerRepair.isClickable = false
                    binding.answerRepair.isEnabled = false
                    setAnswerRepairChecked(true, context)
                    setRepair(true)
                    // Only the no answer re-applies maxDays to the visible day buttons.
                    setDaysCount(question.maxDays())
                    binding.answerYes.setCheckedSilent(false)
                    binding.answerMiddle.setCheckedSilent(false)
                    updateLeftBorderHintColor(question)
                } else {
                    setAnswerNoAnswer(question)
                    binding.answerNo.setCheckedSilent(false)
                    binding.answerYes.setCheckedSilent(false)
                    binding.answerMiddle.setCheckedSilent(false)
                }
                updateAnswersTextColors()
                showHideNumberOfIncidents(question)
            }
            binding.answerMiddle.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
                if (checked) {
                    question.answer = BufferQuestion.VALUE_MIDDLE_DOUBLE
                    binding.answerRepair.isClickable = false
                    binding.answerRepair.isEnabled = false
                    setAnswerRepairChecked(true, context)
                    setRepair(true)
                    binding.answerNo.setCheckedSilent(false)
                    binding.answerYes.setCheckedSilent(false)
                    updateLeftBorderHintColor(question)
                } else {
                    setAnswerNoAnswer(question)
                    binding.answerNo.setCheckedSilent(false)
                    binding.answerYes.setCheckedSilent(false)
                    binding.answerMiddle.setCheckedSilent(false)
                }
                updateAnswersTextColors()
                showHideNumberOfIncidents(question)
            }
        }

        /**
         * Resets the question to unanswered. Repair is turned off and locked, the day picker and
         * required comment marker are hidden, and the border becomes transparent.
         */
        private fun setAnswerNoAnswer(question: BufferQuestion) {
            question.answer = BufferQuestion.VALUE_NO_ANSWER_DOUBLE
            binding.answerRepair.isClickable = false
            binding.answerRepair.isEnabled = false
            val context = binding.root.context
            setAnswerRepairChecked(false, context)
            setRepair(false)
            showHideNumberOfIncidents(question)
            updateLeftBorderHintColor(question)
        }

        private fun updateAnswersTextColors() {
            binding.answerMiddle.updateTextColor()
            binding.answerNo.updateTextColor()
            binding.answerYes.updateTextColor()
        }

        /**
         * Only yes and no get a coloured border. Middle and no answer get a transparent one.
         */
        private fun updateLeftBorderHintColor(question: BufferQuestion) {
            when {
                question.answerIsYes() -> binding.colorView.setBackgroundResource(R.drawable.vertical_stroke_green)
                question.answerIsNo() -> binding.colorView.setBackgroundResource(R.drawable.vertical_stroke_red)
                else -> binding.colorView.setBackgroundResource(R.drawable.vertical_stroke_transparent)
            }
        }
    }

    /**
     * The trailing navigation item. It is created only when checkBlocked is false, because
     * getItemCount leaves it out otherwise.
     */
    inner class ButtonViewHolder(
        private val binding: ItemNextBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The default click saves and moves on. For the last category, where nextCategoryId is -1,
         * that click is replaced with save and return to the checklist. The label wording depends
         * on whether comments are blocked. The separate checklist button is shown only when the
         * is_fixprice resource flag is true.
         */
        fun bind() {
            binding.tailButton.setOnSingleClickListener {
                saveAndGoNextAction()
            }
            if (nextCategoryId == -1L) {
                binding.tailButton.setText(if (commentBlocked) R.string.fpa_go_out else R.string.fpa_save_and_finish)
                binding.toChecklistButton.visibility = GONE
                binding.tailButton.setOnSingleClickListener {
                    saveAndGoChecklistAction()
                }
            } else {
                binding.tailButton.setText(if (commentBlocked) R.string.fpa_go_further else R.string.fpa_save_and_go_further)
                if (binding.root.resources.getBoolean(R.bool.is_fixprice)) {
                    binding.toChecklistButton.visibility = VISIBLE
                    binding.toChecklistButton.setOnSingleClickListener {
                        saveAndGoChecklistAction()
                    }
                }
            }
        }
    }

    /**
     * Call after a photo is saved, passing the position and question id that were given to
     * takePhotoAction or pickPhotoAction. The position must be below data.size, or the list lookup
     * throws. If the question at that position now has a different id, nothing changes. Otherwise
     * the count goes up by one and the card is rebound, so the existing photos link appears.
     */
    fun updateQuestionPhoto(photoSavedModel: PhotoSavedModel) {
        data[photoSavedModel.adapterPosition].also { question ->
            if (question.id == photoSavedModel.questionId) {
                question.photosCount = question.photosCount + 1
                notifyItemChanged(photoSavedModel.adapterPosition)
            }
        }
    }
}
