/*
 * Fragment helpers that show a message dialog, measure the usable window width and hide the soft
 * keyboard. Both dialog helpers use one shared tag, so a dialog already shown by either one is
 * dismissed before the new one is shown at once in the parent fragment manager. The width
 * calculation changes with the API level, using window metrics on newer versions and decor view
 * insets on older ones.
 */
package ru.privitro.wrs.core.util

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import ru.privitro.wrs.core.ui.MessageDialogFragment

private const val MSG_DIALOG_FRAG_TAG = "MSG_DIALOG_FRAG_TAG"

/**
 * JvmOverloads lets Java callers leave out the trailing defaults. An iconRes of -1 and empty
 * strings are passed to createInstance as they are.
 */
@JvmOverloads
fun Fragment.showMessageDialogFragment(
    message: String,
    title: String = "",
    iconRes: Int = -1,
    detail: String = "",
    btnText: String = ""
) {
    // Returns without doing anything when the fragment is not added, because parentFragmentManager
    // would throw.
    if (!isAdded) {
        return
    }

    val existingDialog =
        parentFragmentManager.findFragmentByTag(MSG_DIALOG_FRAG_TAG) as MessageDialogFragment?
    existingDialog?.dismiss()

    val dialog =
        MessageDialogFragment.createInstance(
            message,
            title,
            iconRes,
            detail,
            btnText
        )
    // showNow commits right away, so the next lookup by this tag finds the new dialog.
    dialog.showNow(parentFragmentManager, MSG_DIALOG_FRAG_TAG)
}

/**
 * Shows the dialog at once and returns nothing. Unlike showMessageDialogFragment, it passes no
 * button text to createInstance.
 */
@JvmOverloads
fun Fragment.getDialogBuilderWithAction(
    message: String,
    title: String = "",
    iconRes: Int = -1,
    detail: String = ""
) {
    val existingDialog =
        parentFragmentManager.findFragmentByTag(MSG_DIALOG_FRAG_TAG) as MessageDialogFragment?
    existingDialog?.dismiss()

    val messageDialog =
        MessageDialogFragment.createInstance(
            message,
            title,
            iconRes,
            detail
        )

    messageDialog.showNow(parentFragmentManager, MSG_DIALOG_FRAG_TAG)
}

fun Fragment.windowWidth(): Int {
    return (when {
        // On API 30 and later, the width is the window bounds minus the left and right system bar
        // insets. For example, 1080 px bounds with zero side insets gives 1080.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val windowInsets =
                windowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
            windowMetrics.bounds.width() - windowInsets.left - windowInsets.right
        }
        // On API 23 to 29, the display metrics width is used, minus the left and right insets of
        // the decor view.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
            val decorView = requireActivity().window.decorView
            val insets =
                WindowInsetsCompat.toWindowInsetsCompat(
                    decorView.rootWindowInsets,
                    decorView
                ).getInsets(WindowInsetsCompat.Type.systemBars())
            resources.displayMetrics.widthPixels - insets.left - insets.right
        }
        else -> {
            val display =
                activity?.windowManager?.defaultDisplay
                    ?: throw IllegalStateException(
                        "WindowManager returned null instead of display in ${this::class.java.simpleName}"
                    )

            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            return (metrics.widthPixels / resources.displayMetrics.density).toInt()
        }
    })
}

/**
 * Does nothing if the fragment has no view or context.
 */
fun Fragment.hideKeyboard() {
    val v = view ?: return
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.hideSoftInputFromWindow(v.windowToken, 0)
}
