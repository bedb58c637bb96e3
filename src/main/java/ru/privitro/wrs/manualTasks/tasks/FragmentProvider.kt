/*
 * Always returns the same fragment instance it was constructed with.
 */
package ru.privitro.wrs.manualTasks.tasks

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
