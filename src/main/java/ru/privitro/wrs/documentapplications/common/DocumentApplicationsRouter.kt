/*
 * Performs fragment navigation within one container. goNext swaps the current fragment with a fade
 * and, if asked, records the change on the back stack under the fragment's simple class name, so
 * goBackTo can later return to that name. goBack pops one entry, or finishes the activity when the
 * stack is empty.
 */
package ru.privitro.wrs.documentapplications.common

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class DocumentApplicationsRouter {

    fun goNext(fm: FragmentManager, containerId: Int, fragment: Fragment, isNeedBack: Boolean) {
        val tag = fragment.javaClass.simpleName
        goNext(fm, containerId, fragment, isNeedBack, tag)
    }

    private fun goNext(
        fm: FragmentManager,
        containerId: Int,
        fragment: Fragment,
        isNeedBack: Boolean,
        tag: String
    ) {
        val transaction = fm.beginTransaction()
        transaction.setReorderingAllowed(true)
        transaction.setCustomAnimations(
            android.R.animator.fade_in,
            android.R.animator.fade_out,
            android.R.animator.fade_in,
            android.R.animator.fade_out
        )
        transaction.replace(containerId, fragment, tag)
        if (isNeedBack)
            transaction.addToBackStack(tag)
        transaction.commit()
    }

    fun goBack(fm: FragmentManager, activity: Activity?) {
        if (fm.backStackEntryCount > 0)
            fm.popBackStack()
        else
            activity?.finish()
    }

    fun goBackTo(fm: FragmentManager, toTag: String) {
        // Flag 0 pops only the entries above the one named toTag, so that entry stays on screen;
        // an unknown tag pops nothing.
        fm.popBackStack(toTag, 0)
    }

    fun finish(activity: Activity?) {
        activity?.finish()
    }
}
