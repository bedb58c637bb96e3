/*
 * Lets a view holder set its own starting state before an add or remove, then run that animation
 * and report it to the given listener.
 */
package ru.privitro.wrs.ui.view.recylerView.animators

import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.RecyclerView

interface AnimateViewHolder {
    fun preAnimateRemoveImpl(holder: RecyclerView.ViewHolder)
    fun preAnimateAddImpl(holder: RecyclerView.ViewHolder)
    fun animateRemoveImpl(viewHolder: RecyclerView.ViewHolder, listener: ViewPropertyAnimatorListener)
    fun animateAddImpl(viewHolder: RecyclerView.ViewHolder, listener: ViewPropertyAnimatorListener)
}
