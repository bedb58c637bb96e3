/*
 * Overloads of getSimpleNotificationDialogBuilder build a one-button MaterialDialog builder with
 * content text and a positive button. Each overload resolves string resource ids through the
 * context and fills in what is missing: the shared yes-word string when no button text is given,
 * and a callback that only dismisses when no callback is given. It then delegates onward until the
 * last overload, which alone creates the builder. The returned builder is not shown yet, so
 * callers can still chain further settings.
 */
package ru.privitro.wrs.util

import android.content.Context
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog

fun getSimpleNotificationDialogBuilder(context: Context, @StringRes textId: Int): MaterialDialog.Builder {
    val text = context.getString(textId)
    val positiveText = context.getString(ru.fixprice.fpa.android.R.string.fpa_word_yes)
    return getSimpleNotificationDialogBuilder(context, text, positiveText)
}

/**
 * Despite its name, textId here is already the resolved message text, not a resource id.
 */
fun getSimpleNotificationDialogBuilder(context: Context, textId: String): MaterialDialog.Builder {
    val positiveText = context.getString(ru.fixprice.fpa.android.R.string.fpa_word_yes)
    return getSimpleNotificationDialogBuilder(context, textId, positiveText)
}

fun getSimpleNotificationDialogBuilder(context: Context, @StringRes textId: Int,
    @StringRes positiveTextId: Int): MaterialDialog.Builder {
    val text = context.getString(textId)
    val positiveText = context.getString(positiveTextId)
    return getSimpleNotificationDialogBuilder(context, text, positiveText)
}

fun getSimpleNotificationDialogBuilder(context: Context, text: String,
    positiveText: String): MaterialDialog.Builder {
    // With this default callback, tapping the button only closes the dialog.
    return getSimpleNotificationDialogBuilder(context, text, positiveText) { dialog, _ ->
        dialog.dismiss()
    }
}

fun getSimpleNotificationDialogBuilder(context: Context, text: String,
     positiveCallback: MaterialDialog.SingleButtonCallback): MaterialDialog.Builder {
    val positiveText = context.getString(ru.fixprice.fpa.android.R.string.fpa_word_yes)
    return getSimpleNotificationDialogBuilder(context, text, positiveText, positiveCallback)
}

fun getSimpleNotificationDialogBuilder(context: Context, @StringRes textId: Int,
    @StringRes positiveTextId: Int, positiveCallback: MaterialDialog.SingleButtonCallback): MaterialDialog.Builder {
    val text = context.getString(textId)
    val positiveText = context.getString(positiveTextId)
    return getSimpleNotificationDialogBuilder(context, text, positiveText, positiveCallback)
}

fun getSimpleNotificationDialogBuilder(context: Context, text: String,
    positiveText: String,
    positiveCallback: MaterialDialog.SingleButtonCallback): MaterialDialog.Builder {
    // Only content, positive text and the positive callback are set; everything else keeps the
    // library defaults.
    return MaterialDialog.Builder(context).content(text).positiveText(positiveText).onPositive(positiveCallback)
}
