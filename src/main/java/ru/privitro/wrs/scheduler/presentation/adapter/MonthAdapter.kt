/*
 * Shows the locale's short month names as a list where one month is selected at a time. The
 * selected index lives in selectedItem. A tap redraws the old row, moves the selection to the
 * tapped position, redraws that row, and then calls onMonthSelected, so the callback can read
 * month or shortMonth for the new choice. setMonthInitial sets the selection from outside.
 */
package ru.privitro.wrs.scheduler.presentation.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.text.DateFormatSymbols
import java.util.Locale

import ru.privitro.wrs.lib.databinding.FpaItemMonthViewBinding

class MonthAdapter(private val context: Context, private val onMonthSelected: () -> Unit) :
    RecyclerView.Adapter<MonthAdapter.MonthHolder>() {

    /**
     * shortMonths has 13 entries, and the last is empty for 12-month calendars. Dropping empty
     * names leaves indexes 0 to 11.
     */
    private val months: Array<String> =
        DateFormatSymbols.getInstance(Locale.getDefault()).shortMonths
            .filter { it.isNotEmpty() }.toTypedArray()
    private var selectedItem: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
        val holder = FpaItemMonthViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return MonthHolder(holder)
    }

    override fun onBindViewHolder(holder: MonthHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = months.size

    /**
     * Expects an index from 0 to months.size - 1; shortMonth fails for anything outside that
     * range.
     */
    fun setMonthInitial(selectedItem: Int) {
        this.selectedItem = selectedItem
        notifyItemChanged(selectedItem)
    }

    val shortMonth: String
        get() = months[selectedItem]

    val month: Int
        get() = selectedItem

    inner class MonthHolder(private val binding: FpaItemMonthViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The old index is notified before selectedItem changes, so its rebind happens
                // after the move and draws it unselected.
                notifyItemChanged(selectedItem)
                selectedItem = absoluteAdapterPosition
                notifyItemChanged(absoluteAdapterPosition)
                onMonthSelected()
            }
        }

        fun bind(position: Int) {
            val month = months[position]
            binding.itemMonthText.text = month
            // The selected row gets white text and every other row black. isSelected lets the
            // root's selected state drive its background.
            binding.itemMonthText.setTextColor(if (selectedItem == position) Color.WHITE else Color.BLACK)
            binding.root.isSelected = selectedItem == position
        }

    }
}
