/*
 * SwitchCompat whose main text and on and off labels can be given as string resource ids in layout
 * XML. init reads all three ids, recycles the array, and then applies the text, the on label and
 * the off label in that order. Because setLocTextOff also overwrites text, the order decides what
 * is finally shown.
 */
package ru.privitro.wrs.ui.view.localization

import androidx.annotation.StringRes
import ru.privitro.wrs.lib.R

class LocalizedSwitch : androidx.appcompat.widget.SwitchCompat, ILocalizedSwitch {

    constructor(context: android.content.Context) : super(context, null) {
        init(null, 0)
    }

    constructor(context: android.content.Context, attrs: android.util.AttributeSet?) : super(
            context,
            attrs
    ) {
        init(attrs, 0)
    }

    constructor(
            context: android.content.Context,
            attrs: android.util.AttributeSet,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: android.util.AttributeSet?, defStyle: Int) {
        // Load attributes
        val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.LocalizedSwitch, defStyle, 0
        )

        // The three indices are independent; 0 for any of them means the attribute is absent.
        val textId = typedArray.getResourceId(2, 0)
        val textOnId = typedArray.getResourceId(0, 0)
        val textOffId = typedArray.getResourceId(1, 0)

        typedArray.recycle()

        // An off label applied afterwards replaces this text, because setLocTextOff also assigns
        // text.
        if (textId != 0) {
            setLocText(textId)
        }

        if (textOnId != 0) {
            setLocTextOn(textOnId)
        }

        if (textOffId != 0) {
            setLocTextOff(textOffId)
        }
    }

    override fun setLocText(@StringRes textId: Int) {
        text = context.getString(textId)
    }

    override fun setLocTextOn(@StringRes textId: Int) {
        textOn = context.getString(textId)
    }

    /**
     * Also shows the off label as the switch text. Example: with an off label of "No", text
     * becomes "No" even after an earlier setLocText.
     */
    override fun setLocTextOff(@StringRes textId: Int) {
        textOff = context.getString(textId)
        text = textOff
    }
}
