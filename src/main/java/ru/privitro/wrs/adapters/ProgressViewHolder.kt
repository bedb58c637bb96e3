/*
 * Wraps a list row view and keeps the progress bar found in it by id.
 */
package ru.privitro.wrs.adapters

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import ru.fixprice.fpa.android.R

class ProgressViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    val progress: ProgressBar = itemView.findViewById(R.id.progressBar)
}
