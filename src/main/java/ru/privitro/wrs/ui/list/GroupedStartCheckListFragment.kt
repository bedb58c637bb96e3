/*
 * Adds only a factory method, so all behaviour comes from GroupedCheckListFragment.
 */
package ru.privitro.wrs.ui.list

class GroupedStartCheckListFragment : GroupedCheckListFragment() {
    companion object {
        fun instance() = GroupedStartCheckListFragment()
    }
}
