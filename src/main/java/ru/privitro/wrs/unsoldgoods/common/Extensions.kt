/*
 * Fragment and RecyclerView helpers that hide the soft keyboard and defer a callback until item
 * animations end.
 */
package ru.privitro.wrs.unsoldgoods.common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** Скроем клавиатуру **/
private fun hideKeyboard(
    context: Context,
    view: View
) {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Does nothing while the fragment has no context or no view, for example before its view is
 * created.
 */
fun Fragment.hideKeyboard() {
    context?.let { context ->
        view?.let { view ->
            hideKeyboard(context, view)
        }
    }
}

/**
 * Returns the result of post, that is, whether the runnable was queued.
 */
fun RecyclerView.executeAfterAllAnimationsAreFinished(callback: (RecyclerView) -> Unit): Boolean {
    return post(object: Runnable {
        override fun run() {
            if (isAnimating) {
                // The runnable posts itself again once the animator reports it is done, so the
                // check repeats until isAnimating is false.
                itemAnimator?.isRunning { post(this) }
            } else {
                callback.invoke(this@executeAfterAllAnimationsAreFinished)
            }
        }
    })
}
