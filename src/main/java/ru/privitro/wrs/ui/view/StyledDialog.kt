/*
 * A yes/no confirmation dialog whose texts can be given as strings or string resources; every
 * other constructor resolves its texts and ends in the string-based one, which wires the buttons
 * to overridable hooks. Subclasses override the hooks they need and then call show.
 */
package ru.privitro.wrs.ui.view

import android.content.Context
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import ru.fixprice.fpa.android.R

abstract class StyledDialog {

    private val builder: MaterialDialog.Builder

    constructor(
        context: Context,
        questionText: String = context.getString(R.string.fpa_alert_checklist_start_editing),
        positiveText: String = context.getString(R.string.fpa_word_yes),
        negativeText: String = context.getString(R.string.fpa_word_no)
    ) {
        // The builder is created once here, and show builds a fresh dialog from it on each call.
        builder = MaterialDialog.Builder(context)
            .content(questionText)
            .positiveText(positiveText)
            .negativeText(negativeText)
            .onPositive { _, _ ->
                buttonOkClicked()
            }
            .onNegative { _, _ ->
                buttonCancelClicked()
            }
    }

    /**
     * The defaults match the string constructor: the start-editing question with yes and no.
     */
    @Suppress("unused")
    constructor(
        context: Context,
        @StringRes questionRes: Int = R.string.fpa_alert_checklist_start_editing,
        @StringRes yesRes: Int = R.string.fpa_word_yes,
        @StringRes noRes: Int = R.string.fpa_word_no
    ) : this(
        context,
        context.getString(questionRes),
        context.getString(yesRes),
        context.getString(noRes)
    )

    @Suppress("unused")
    constructor(context: Context) : this(
        context,
        R.string.fpa_alert_checklist_start_editing,
        R.string.fpa_word_yes,
        R.string.fpa_word_no
    )

    @Suppress("unused")
    constructor(context: Context, question: String) : this(
        context,
        question,
        context.getString(R.string.fpa_word_yes),
        context.getString(R.string.fpa_word_no)
    )

    fun show() {
        builder.build().show()
    }

    /**
     * Does nothing unless overridden, so a subclass may handle just one of the buttons.
     */
    @Suppress("EmptyMethod")
    protected open fun buttonOkClicked() {

    }

    @Suppress("EmptyMethod")
    protected open fun buttonCancelClicked() {

    }

}
