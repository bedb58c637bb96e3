/*
 * Binds the header above the task list: a quick-sort button, a filter count, a search field and a
 * horizontal row of filter chips. Each user action is forwarded to FilterUICallbacks. The holder
 * itself only switches between the search and non-search views and shows or hides the keyboard.
 * Typed text is kept in the name field and sent only when the keyboard's Done action fires. The
 * chip row uses a FilterTextAdapter created once per holder and filled again from model.filterText
 * on each bind.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.core.model.FilterTaskUI
import ru.privitro.wrs.core.model.TagFilters
import ru.privitro.wrs.lib.databinding.ItemTasksFilterBinding
import ru.privitro.wrs.util.KeyboardUtil

/**
 * ViewHolder, отвечающий за отображение поисковой строки и фильтров в верхней части списка заявок
 */
class FilterViewHolder(
    private val binding: ItemTasksFilterBinding,
    private val callbacks: FilterUICallbacks,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Taps on chip text go to onActionDeleteOneFilterClicked and taps on the cancel icon go to
     * onClickDeleted, through the private forwarders at the end of the class.
     */
    private val filterTextAdapter =
        FilterTextAdapter(
            { onActionDeleteOneFilterClicked(it) },
            { onClickDeleted(it) })

    init {
        binding.rvChips.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.rvChips.adapter = filterTextAdapter
    }

    /**
     * Holds the latest search text from the watcher. It is not reset on bind, so it stays null
     * until the user types and otherwise keeps the last typed value.
     */
    private var name: String? = null
    private var nameTextWatcher: TextWatcher? = null

    fun bind(
        model: FilterTaskUI,
    ) {
        // The watcher from the previous bind is removed first. Without this, each rebind would add
        // another watcher to the same EditText.
        nameTextWatcher?.let { binding.etSearch.removeTextChangedListener(it) }
        binding.tvSimpleFilter.text = binding.root.context.getString(model.sortQuick)
        binding.tvSimpleFilter.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                binding.root.context,
                model.sortQuickImage
            ), null, null, null
        )
        binding.tvCountFilter.text = model.countSort.toString()
        binding.cvDelete.visibility =
            if (model.isVisibleDeleteButton) View.VISIBLE else View.GONE
        binding.ibSearchExecutors.setOnClickListener {
            binding.groupSearch.isVisible = true
            binding.groupNotSearch.isVisible = false
            binding.llDelete.isVisible = false
            binding.etSearch.requestFocus()
            KeyboardUtil.showKeyboard(it)
        }
        binding.tvCancel.setOnClickListener {
            binding.groupSearch.isVisible = false
            binding.groupNotSearch.isVisible = true
            binding.llDelete.isVisible = true
            KeyboardUtil.hideKeyboard(it)
        }
        binding.tlSearch.setEndIconOnClickListener {
            // Clearing the text also runs the watcher, so name becomes an empty string before the
            // search views are hidden.
            binding.tlSearch.editText?.text?.clear()
            binding.groupSearch.isVisible = false
            binding.groupNotSearch.isVisible = true
            binding.llDelete.isVisible = true
            KeyboardUtil.hideKeyboard(it)
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                name = p0.toString()
            }

        }
        binding.etSearch.addTextChangedListener(watcher)
        nameTextWatcher = watcher
        binding.ibDeleteFilter.isVisible = model.filterText.isNotEmpty()
        binding.etSearch.imeOptions = EditorInfo.IME_ACTION_DONE
        // On Done the current name is sent to the host even if it is empty or null. Returning
        // false leaves the event to the default handling.
        binding.etSearch.setOnEditorActionListener { view, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                callbacks.onActionSaveNameTask(name)
                binding.groupSearch.isVisible = false
                binding.groupNotSearch.isVisible = true
                KeyboardUtil.hideKeyboard(view)
            }
            false
        }
        binding.ibDeleteFilter.setOnClickListener {
            callbacks.deleteFilter()
        }
        binding.tvSimpleFilter.setOnClickListener {
            callbacks.changeSort()
        }
        binding.ibFilter.setOnClickListener {
            callbacks.onActionFilterClicked()
        }
        binding.llDelete.isVisible = model.filterText.isNotEmpty()
        filterTextAdapter.submitList(model.filterText)
        // With more than three chips, the row is scrolled back to its start so the first chip is
        // in view.
        if (model.filterText.size > 3) {
            binding.rvChips.smoothScrollToPosition(0)
        }
    }

    private fun onActionDeleteOneFilterClicked(tag: TagFilters) {
        callbacks.onActionDeleteOneFilterClicked(tag)
    }

    private fun onClickDeleted(tag: TagFilters) {
        callbacks.onClickDeleted(tag)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: FilterUICallbacks): FilterViewHolder {
            val binding = ItemTasksFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterViewHolder(binding, callbacks)
        }
    }
}
