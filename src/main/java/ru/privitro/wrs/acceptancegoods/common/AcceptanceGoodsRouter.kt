/*
 * Swaps fragments in one container with fade animations and walks back through the fragment back
 * stack. The short goNext overload tags each transaction with the fragment's class simple name, so
 * goBackTo can later pop to that tag if it was added to the back stack.
 */
package ru.privitro.wrs.acceptancegoods.common

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class AcceptanceGoodsRouter {

    fun goNext(fm: FragmentManager, idContainer: Int, fragment: Fragment, addToBackStack: Boolean) =
            goNext(fm, idContainer, fragment, addToBackStack, fragment::class.java.simpleName)

    fun goNext(
            fm: FragmentManager,
            idContainer: Int,
            fragment: Fragment,
            addToBackStack: Boolean,
            tag: String) {
        with(fm.beginTransaction()) {
            setReorderingAllowed(true)
            setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out)
            replace(idContainer, fragment, tag)
            if (addToBackStack)
                addToBackStack(tag)
            commit()
        }
    }

    fun goBack(fm: FragmentManager, activity: Activity?) {
        // With an empty back stack there is nothing to pop, so the host activity is finished; a
        // null activity leaves everything as is.
        if (fm.backStackEntryCount > 0)
            fm.popBackStack()
        else
            activity?.finish()
    }

    fun goBackTo(fm: FragmentManager, toTag: String) {
        // Flag 0 pops entries above the one named toTag and keeps that entry on top.
        fm.popBackStack(toTag, 0)
    }
}
