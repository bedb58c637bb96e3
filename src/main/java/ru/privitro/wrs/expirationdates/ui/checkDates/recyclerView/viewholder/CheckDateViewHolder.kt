/*
 * Sealed base, so adapters can switch exhaustively over every check-date row holder.
 */
package ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

sealed class CheckDateViewHolder(view: View) : RecyclerView.ViewHolder(view)
