/*
 * Binds one AuthorTaskInfo into a task card: priority icon, overdue-aware deadline, status,
 * executor count, progress, description, up to four author attachments and three status filter
 * chips. Construction sets the layout managers and the chip adapter once, while bind runs on every
 * reuse. Each bind detaches the previous search watcher before settingsManualTask attaches a new
 * one. Typed search text collects in the name field and reaches callbacks.searchByName only on the
 * IME Done action, or as an empty query when the clear icon is pressed. Chip taps, attachment
 * actions and the extra-attachments card all forward to ManualTaskInfoUICallbacks.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.model.FilterUI
import ru.privitro.wrs.core.model.TagFilters
import ru.privitro.wrs.data.AttachmentUI
import ru.privitro.wrs.data.AuthorTaskInfo
import ru.privitro.wrs.lib.databinding.ItemManualTaskInfoBinding
import ru.privitro.wrs.tasks.TaskState
import ru.privitro.wrs.util.KeyboardUtil

class ManualTaskInfoViewHolder(
    internal val binding: ItemManualTaskInfoBinding,
    internal val callbacks: ManualTaskInfoUICallbacks,
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        /**
         * Inflates with attachToParent false because RecyclerView adds the item view itself.
         */
        fun create(parent: ViewGroup, callbacks: ManualTaskInfoUICallbacks): ManualTaskInfoViewHolder {
            val binding = ItemManualTaskInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ManualTaskInfoViewHolder(binding, callbacks)
        }

        /**
         * Upper limit on author attachments shown inline, matching the four grid spans set below;
         * any others are reached through the gallery card.
         */
        private const val countVisibleAtt = 4
    }

    /**
     * Kept so the next bind can remove the watcher the previous bind added. Without it, every
     * rebind would stack another listener on the same EditText, and each of them would write to
     * name.
     */
    private var nameTextWatcher: TextWatcher? = null

    /**
     * Latest text typed in etSearch. It is updated after each edit, read when Done is pressed and
     * reset to empty by the clear icon.
     */
    private var name: String = ""

    /**
     * Captured at construction, before any red override, so that non-overdue tasks can restore the
     * layout's original ColorStateList on a reused view.
     */
    private val defaultCalendarTextColors = binding.tvCalendar.textColors

    /**
     * Created once per holder and reused across binds; the two lambdas route chip events to
     * saveStatus and onClickDeleted respectively.
     */
    private val filterTextAdapter: FilterTextAdapter =
        FilterTextAdapter({ callbacks.saveStatus(it) }, { callbacks.onClickDeleted(it) })

    /**
     * Built lazily on the first access and then kept, so every bind attaches the same adapter
     * instance.
     */
    private val adapterAttAuthor: AttachmentExecutorAdapter by lazy {
        AttachmentExecutorAdapter(true, object : AttachmentExecutorAdapterCallbacks {

            override fun selectForOpenListener(item: AttachmentUI) {
                callbacks.selectForOpenListener(item)
            }

            // Download asks for confirmation first: only the positive button calls downloadFile
            // with the attachment's url, and dismissing the dialog does nothing.
            override fun selectForDownloadListener(item: AttachmentUI) {
                MaterialDialog.Builder(binding.root.context)
                    .title(R.string.fpa_dialog_delete_load_attachment_title)
                    .content(R.string.fpa_dialog_delete_load_attachment_text)
                    .positiveText(R.string.fpa_download)
                    .onPositive { dialog, which -> callbacks.downloadFile(item.url) }
                    .build().show()
            }

            override fun selectForDeletedListener(item: AttachmentUI) {
            }
        })
    }

    private val gridLayoutManagerAuthorAtt: GridLayoutManager =
        GridLayoutManager(binding.root.context, 4)

    init {
        // Every attachment takes one of the four spans, so a row holds up to four tiles, which
        // matches countVisibleAtt.
        gridLayoutManagerAuthorAtt.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }

        binding.recyclerView.layoutManager = gridLayoutManagerAuthorAtt

        binding.rvChips.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvChips.adapter = filterTextAdapter
    }

    fun bind(model: AuthorTaskInfo) {
        // Must run before settingsManualTask registers a new watcher, so that only one listener
        // stays attached to etSearch.
        nameTextWatcher?.let { binding.etSearch.removeTextChangedListener(it) }
        filterTextAdapterSubmitList(model)
        binding.recyclerView.adapter = adapterAttAuthor
        settingsManualTask(model)
    }

    /**
     * Builds three fixed chips, in the order open, in progress, closed. Each chip is selected when
     * model.statuses contains the matching TaskState text; for example, statuses holding only the
     * IN_PROGRESS text selects just the middle chip. None is marked as a deletion chip.
     */
    private fun filterTextAdapterSubmitList(model: AuthorTaskInfo) {
        filterTextAdapter.submitList(
            listOf(
                FilterUI(
                    name = binding.root.context.getString(R.string.fpa_tag_new),
                    tag = TagFilters.OPEN_TASK_TAG,
                    isSelected = model.statuses.contains(TaskState.OPEN.text),
                    isDeletedFilter = false
                ),
                FilterUI(
                    name = binding.root.context.getString(R.string.fpa_in_progress),
                    tag = TagFilters.IN_PROGRESS_TASK_TAG,
                    isSelected = model.statuses.contains(TaskState.IN_PROGRESS.text),
                    isDeletedFilter = false
                ),
                FilterUI(
                    name = binding.root.context.getString(R.string.fpa_completed_task),
                    tag = TagFilters.CLOSED_TASK_TAG,
                    isSelected = model.statuses.contains(TaskState.CLOSED.text),
                    isDeletedFilter = false
                )
            )
        )
    }

    private fun settingsManualTask(model: AuthorTaskInfo) {
        with(binding) {
            ivPriority.isVisible = model.isUrgently

            tvNameTask.text = model.name

            // Overdue tasks tint both the deadline text and the calendar icon red. The else branch
            // must undo both, because a recycled view may still carry the red from a previous
            // task.
            if (model.isOverdue) {
                tvCalendar.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.red
                    )
                )

                ivCalendar.setColorFilter(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.red
                    )
                )
            } else {
                tvCalendar.setTextColor(defaultCalendarTextColors)
                ivCalendar.clearColorFilter()
            }

            tvCalendar.text = root.context.getString(
                model.deadlineDateRes,
                model.deadline
            )

            tvStatus.text = root.context.getString(model.status)
            tvStatusImage.setColorFilter(
                ContextCompat.getColor(
                    root.context,
                    model.statusColorRes
                )
            )

            tvExecutors.text = root.context.getString(
                R.string.fpa_executors_count,
                model.executorsSize.toString()
            )

            tvDateCreation.text = root.context.getString(
                R.string.fpa_from_date,
                model.dateCreation,
            )

            tvShop.isGone = true
            tvAuthorName.text = model.author

            // max is set before progress so the new value is not clamped against the previous
            // item's max. For example, max 5 with 3 closed gives a 3/5 bar, and the done text is
            // built from "3" and "5".
            progressBar.max = model.maxProgress
            progressBar.progress = model.countClosedTasks

            tvDone.text = root.context.getString(
                R.string.fpa_done_task,
                model.countClosedTasks.toString(),
                model.maxProgress.toString()
            )

            descriptionView.setDescription(model.description)
            descriptionView.isVisible = model.description != null
            // Only the first four attachments go to the grid. The gallery card is hidden when
            // there are four or fewer, so with six attachments the grid shows four and the card is
            // visible.
            adapterAttAuthor.submitList(model.attachmentAuthor.take(countVisibleAtt))
            cardImages.isGone = model.attachmentAuthor.size <= countVisibleAtt
            // The count shown comes from the model's attachmentAuthorStill, not from the list size
            // minus four.
            cardImages.text = "+ ${model.attachmentAuthorStill}"

            cardImages.setOnClickListener {
                // Opens the gallery at position 0.
                callbacks.goToAttachmentsGallery(0)
            }

            etSearch.imeOptions = EditorInfo.IME_ACTION_DONE

            // Enters search mode: hides the search button and the chips and shows groupEmptyList.
            ibSearchExecutors.setOnClickListener {
                ibSearchExecutors.isGone = true
                groupEmptyList.isGone = false
                rvChips.isGone = true
            }
            // Leaves search mode: clears the field, restores the chips and the button, hides the
            // keyboard and resets name, then requests a search with an empty query.
            tlSearch.setEndIconOnClickListener {
                tlSearch.editText?.text?.clear()
                groupEmptyList.isGone = true
                ibSearchExecutors.isGone = false
                KeyboardUtil.hideKeyboard(it)
                rvChips.isGone = false
                name = ""
                callbacks.searchByName("")
            }

            // Only afterTextChanged does any work. It copies the whole text into name on each
            // edit, so typing alone does not start a search.
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    name = p0.toString()
                }
            }
            etSearch.addTextChangedListener(watcher)
            nameTextWatcher = watcher

            etSearch.imeOptions = EditorInfo.IME_ACTION_DONE

            // On Done, sends the stored name through searchByName and leaves search mode,
            // restoring the chips and the search button and hiding the keyboard. Returning false
            // leaves the action unconsumed, so the system may also handle it.
            etSearch.setOnEditorActionListener { textView: TextView, i: Int, _: KeyEvent? ->
                if (i == EditorInfo.IME_ACTION_DONE) {
                    rvChips.isGone = false
                    callbacks.searchByName(name)
                    groupEmptyList.isGone = true
                    KeyboardUtil.hideKeyboard(textView)
                    ibSearchExecutors.isGone = false
                }
                false
            }

            // Cancel leaves search mode without calling searchByName, so the last applied search
            // stays in effect and name keeps its text.
            tvCancel.setOnClickListener {
                rvChips.isGone = false
                groupEmptyList.isGone = true
                ibSearchExecutors.isGone = false
                rvChips.isGone = false
            }

            filterTextAdapterSubmitList(model)

        }
    }
}
