/*
 * A ToggleButton whose caption, on label and off label come from string resource ids. Every
 * constructor ends in init, which reads the three ids from the LocalizedToggleButton styleable and
 * applies the non-zero ones in the order text, on, off. The same setters serve as the
 * ILocalizedSwitch API for later changes.
 */
package ru.privitro.wrs.ui.view.localization

import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.widget.ToggleButton
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import ru.privitro.wrs.lib.R

@StabilityInferred(parameters = 1)
class LocalizedToggleButton : ToggleButton, ILocalizedSwitch {

    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs, defStyleAttr)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    /**
     * With no attribute set, init still runs with null attrs, so only the theme can supply the
     * ids.
     */
    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.LocalizedToggleButton, defStyle, 0
        )
        // Indexes inside the LocalizedToggleButton styleable
        val locTextDefaultId = a.getResourceId(2, 0)
        val locTextOnDefaultId = a.getResourceId(0, 0)
        val locTextOffDefaultId = a.getResourceId(1, 0)
        // The ids are already copied into locals, so the array can be recycled before the setters
        // run.
        a.recycle()
        // A zero id means the attribute is absent, so that label is left as the ToggleButton set
        // it.
        if (locTextDefaultId != 0) {
            setLocText(locTextDefaultId)
        }
        if (locTextOnDefaultId != 0) {
            setLocTextOn(locTextOnDefaultId)
        }
        if (locTextOffDefaultId != 0) {
            setLocTextOff(locTextOffDefaultId)
        }
    }

    override fun setLocText(@StringRes locTextId: Int) {
        text = context.getString(locTextId)
    }

    override fun setLocTextOn(@StringRes locTextOnId: Int) {
        textOn = context.getString(locTextOnId)
    }

    override fun setLocTextOff(@StringRes locTextOffId: Int) {
        textOff = context.getString(locTextOffId)
        // The off label also becomes the shown text, so when init gets both a text id and an off
        // id, the off label wins.
        text = textOff
    }
}
