/*
 * Builds MaterialDialogs dialogs from optional string resource ids: a message dialog with up to
 * three buttons, a text input dialog and a non-cancelable progress dialog. Each function creates a
 * fresh builder and applies only the parts whose ids are non-null. It returns the built dialog
 * without showing it, so the caller must show it and, for progress, dismiss it.
 */
package ru.privitro.barcode.common

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import ru.privitro.barcode.R

/**
 * Simple dialog (3 buttons max)
 */
fun Context.getSimpleDialog(
  @StringRes titleRes: Int? = null,
  @StringRes messageRes: Int? = null,
  @StringRes positiveTextRes: Int? = null,
  @StringRes negativeTextRes: Int? = null,
  positiveCallback: ((MaterialDialog, DialogAction) -> Unit)? = null,
  negativeCallback: ((MaterialDialog, DialogAction) -> Unit)? = null,
  cancelable: Boolean = true,
  @StringRes neutralTextRes: Int? = null,
  neutralCallback: ((MaterialDialog, DialogAction) -> Unit)? = null): MaterialDialog {

  val builder = MaterialDialog.Builder(this)
  if (titleRes != null) builder.title(titleRes)
  if (messageRes != null) builder.content(messageRes)
  if (positiveTextRes != null) builder.positiveText(positiveTextRes)
  if (negativeTextRes != null) builder.negativeText(negativeTextRes)
  if (neutralTextRes != null) builder.neutralText(neutralTextRes)
  // Handlers are registered for all three buttons, and a null callback means a press runs no
  // caller code.
  builder.onPositive { dialog, which ->
    positiveCallback?.invoke(dialog,
                       which)
  }
  builder.onNegative { dialog, which ->
    negativeCallback?.invoke(dialog,
                       which)
  }
  builder.onNeutral { dialog, which ->
    neutralCallback?.invoke(dialog,
                      which)
  }
  builder.cancelable(cancelable)
  return builder.build()
}

/**
 * Build dialog with input view
 */
fun getInputDialog(
  context: Context,
  @StringRes title: Int? = null,
  @StringRes content: Int? = null,
  @StringRes positiveText: Int? = null,
  @StringRes negativeText: Int? = null,
  @StringRes hintRes: Int? = null,
  @StringRes prefillRes: Int? = null,
  allowEmpty: Boolean = false,
  inputCallback: (MaterialDialog, String) -> Unit): MaterialDialog {
  // A null resource id gives an empty hint, and the prefill below works the same way.
  val hint = if (hintRes != null) context.getString(hintRes) ?: "" else ""
  val prefill = if (prefillRes != null) context.getString(prefillRes) ?: "" else ""
  // The entered CharSequence is converted to String before it reaches inputCallback.
  val builder = MaterialDialog.Builder(context)
    .input(hint, prefill, allowEmpty) { dialog, input ->
      inputCallback(dialog, input.toString())
    }
  if (positiveText != null) builder.positiveText(positiveText)
  if (negativeText != null) builder.negativeText(negativeText)
  if (title != null) builder.title(title)
  if (content != null) builder.content(content)
  return builder.build()
}

fun getProgressDialog(context: Context,
                      @StringRes messageRes: Int): MaterialDialog {
  // The layout is not wrapped in a scroll view, and the dialog ignores back presses and outside
  // taps, so it stays open until the caller dismisses it.
  val dialog = MaterialDialog.Builder(context)
    .customView(R.layout.dialog_progress, false)
    .cancelable(false)
    .build()
  val tv = dialog.customView?.findViewById<TextView>(R.id.tvProgressText)
  tv?.text = context.getString(messageRes)
  return dialog
}
