/*
 * Handles fragment navigation inside one container. Forward moves replace the current fragment
 * with a fade, and may push a back-stack entry named with the same tag used for the fragment,
 * which is what goBackTo matches against. Backward moves pop one entry, or finish the activity
 * once the stack is empty. The scanner is added on top of the current fragment instead of
 * replacing it.
 */
package ru.privitro.wrs.supplies.common

import android.app.Activity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.privitro.wrs.supplies.ui.registerCar.stepSelectSupplies.ScannerFragment

class SuppliesRouter {

    fun goNext(
        fm: FragmentManager,
        @IdRes containerId: Int,
        fragment: Fragment,
        addToBackStack: Boolean
    ) {
        // The default tag is the fragment's simple class name, so two fragments of the same class
        // get the same tag.
        val tag = fragment.javaClass.simpleName

        fm.beginTransaction().apply {
            setReorderingAllowed(true)
            setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out
            )
            replace(containerId, fragment, tag)
            if (addToBackStack) {
                addToBackStack(tag)
            }
        }.commit()
    }

    /**
     * Builds the same transaction as the other goNext, but with a caller-chosen tag so that
     * instances of one class can be told apart on the back stack.
     */
    fun goNext(
        fm: FragmentManager,
        @IdRes containerId: Int,
        fragment: Fragment,
        addToBackStack: Boolean,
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

        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }

        transaction.commit()
    }

    /**
     * With an empty back stack this finishes the activity; if the activity is also null, nothing
     * happens.
     */
    fun goBack(fm: FragmentManager, activity: Activity?) {
        when {
            fm.backStackEntryCount > 0 -> {
                fm.popBackStack()
            }
            activity != null -> {
                activity.finish()
            }
        }
    }

    // Pops down to the entry with the given tag, keeping that entry on the stack
    fun goBackTo(fm: FragmentManager, toTag: String) {
        fm.popBackStack(toTag, 0)
    }

    fun finish(activity: Activity?) {
        activity?.finish()
    }

    /**
     * add leaves the fragment underneath in place, and the fixed entry name equals this class's
     * simple-name tag, so goBackTo can target it.
     */
    fun goToScanner(fm: FragmentManager, @IdRes containerId: Int, targetRequestCode: String) {
        val fragment: Fragment = ScannerFragment.newInstance(targetRequestCode)
        fm.beginTransaction()
            .add(containerId, fragment)
            .addToBackStack("ScannerFragment")
            .commit()
    }

}
