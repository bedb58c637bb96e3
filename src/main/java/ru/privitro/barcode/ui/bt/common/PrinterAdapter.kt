/*
 * Shows found printers in a RecyclerView list, each row giving the name and MAC address. New lists
 * go through submitList, and DiffUtil compares them with the previous list. It matches rows by
 * address and rebinds a row only when the printer data changed. Each bound row sends its own
 * printer to onClick when tapped.
 */
package ru.privitro.barcode.ui.bt.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.barcode.databinding.ItemDeviceBinding

/**
 * Lists found printers by name and MAC address; tapping a row passes its printer to onClick.
 */
class PrinterAdapter(
    private val onClick: (Printer) -> Unit
) : ListAdapter<Printer, PrinterAdapter.PrinterViewHolder>(DIFF_CALLBACK) {

    /**
     * The row is inflated with parent for layout params but not attached, because RecyclerView
     * adds rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterViewHolder =
        PrinterViewHolder(
            ItemDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: PrinterViewHolder, position: Int) {
        // Binding runs again when a row is recycled. The click listener set in bind is replaced
        // then, so a tap always reports the printer currently shown.
        holder.bind(getItem(position), onClick)
    }

    class PrinterViewHolder(private val binding: ItemDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(printer: Printer, onClick: (Printer) -> Unit) {
            binding.tvName.text = printer.name
            binding.tvMac.text = printer.address
            binding.root.setOnClickListener { onClick(printer) }
        }
    }

    companion object {
        // A printer is identified by its MAC address.
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Printer>() {
            // With the same address but a new name, the row counts as the same item with changed
            // contents. It is then rebound in place and not removed and re-added.
            override fun areItemsTheSame(oldItem: Printer, newItem: Printer): Boolean =
                oldItem.address == newItem.address

            // Data class equality compares both name and address.
            override fun areContentsTheSame(oldItem: Printer, newItem: Printer): Boolean =
                oldItem == newItem
        }
    }
}
