/*
 * Backs a ViewPager2 with a list of fragment instances created by the caller. The adapter hands
 * those instances back instead of building new ones. Stable ids come from each fragment's
 * hashCode.
 */
package ru.privitro.wrs.manualTasks.tasks

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SwipeAdapter(val fm: Fragment) :
    FragmentStateAdapter(fm) {
    private val items = mutableListOf<Fragment>()

    override fun getItemCount(): Int = items.size

    /**
     * getItemId and containsItem must use the same id. FragmentStateAdapter uses them to keep or
     * drop fragments after the list changes.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = items.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        return items[position]
    }

    /**
     * Replaces the whole list rather than appending to it, then refreshes every page.
     */
    fun addAll(fragments: List<Fragment>) {
        items.clear()
        items.addAll(fragments)
        notifyDataSetChanged()
    }
}
