/*
 * Handles fragment navigation inside one container. goNext replaces the container's fragment with
 * a fade and can record the step on the back stack under a tag, while goBack and goBackTo pop that
 * stack and finish closes the activity. The tag defaults to the fragment's simple class name, and
 * goBackTo needs that name to return to the fragment.
 */
package ru.privitro.wrs.onlineorders.common

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Simple class for navigation between Fragments
 */
class OnlineOrdersRouter {

    fun goNext(fm: FragmentManager, containerId: Int, fragment: Fragment, addToBackStack: Boolean) {
        goNext(fm, containerId, fragment, addToBackStack, fragment.javaClass.simpleName)
    }

    fun goNext(
        fm: FragmentManager,
        containerId: Int,
        fragment: Fragment,
        addToBackStack: Boolean,
        tag: String
    ) {
        val transaction =
            fm.beginTransaction().setReorderingAllowed(true)
                .setCustomAnimations(
                    android.R.animator.fade_in,
                    android.R.animator.fade_out,
                    android.R.animator.fade_in,
                    android.R.animator.fade_out
                )
                .replace(
                    containerId,
                    fragment,
                    tag
                )
        // Only steps added here can be popped by goBack or targeted by goBackTo; without this, the
        // replaced fragment cannot be returned to.
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        // commit is asynchronous and throws if called after the host's state has been saved.
        transaction.commit()
    }

    fun goBack(fm: FragmentManager, activity: Activity?) {
        // With an empty back stack there is nothing to pop, so the activity is closed instead; a
        // null activity makes this do nothing.
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
        } else {
            activity?.finish()
        }
    }

    fun goBackTo(fm: FragmentManager, toTag: String) {
        // Flag 0 pops the entries above the one named toTag and keeps that entry; if the tag is
        // not on the stack, nothing is popped.
        fm.popBackStack(toTag, 0)
    }

    fun finish(activity: Activity?) {
        activity?.finish()
    }
}
