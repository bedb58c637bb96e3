/*
 * Fragment navigation for the screens: goNext swaps a fragment into a container with fade
 * animations and can record it on the back stack. goBack pops one entry, or finishes the activity
 * when the stack is empty.
 */
package ru.privitro.wrs.expirationdates.ui.common

import android.app.Activity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class ExpirationDatesRouter {

    fun goNext(
        fm: FragmentManager,
        @IdRes containerId: Int,
        fragment: Fragment,
        addStack: Boolean
    ) {
        // The tag is the fragment's simple class name, so goBackTo must be given that same name to
        // reach the entry.
        goNext(fm, containerId, fragment, addStack, fragment::class.java.simpleName)
    }

    private fun goNext(
        manager: FragmentManager,
        @IdRes containerId: Int,
        fragment: Fragment,
        addStack: Boolean,
        tag: String
    ) {

        val transaction = manager.beginTransaction()
        transaction.setReorderingAllowed(true)
        transaction.setCustomAnimations(
            android.R.animator.fade_in,
            android.R.animator.fade_out,
            android.R.animator.fade_in,
            android.R.animator.fade_out
        )
        transaction.replace(containerId, fragment, tag)
        // The back stack entry is named with the same tag, which is what goBackTo later searches
        // for.
        if (addStack) transaction.addToBackStack(tag)
        transaction.commit()
    }

    fun goBack(fm: FragmentManager, activity: Activity?) {
        if (fm.backStackEntryCount > 0) fm.popBackStack() else activity?.finish()
    }

    fun goBackTo(fm: FragmentManager, toTag: String) {
        // With flag 0, entries above the one named toTag are popped and that entry stays; if no
        // entry has that name, nothing is popped.
        fm.popBackStack(toTag, 0)
    }

    fun finish(activity: Activity?) {
        activity?.finish()
    }


}
