/*
 * Open RadioButton subclass whose label can come from a string resource id given in layout XML.
 * The constructors all route to init, which reads one attribute, recycles the TypedArray, and
 * calls setLocText when an id was supplied.
 */
package ru.privitro.wrs.ui.view.localization

import androidx.annotation.StringRes
import ru.privitro.wrs.lib.R

open class LocalizedRadioButton : androidx.appcompat.widget.AppCompatRadioButton, ILocalizedText {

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
                attrs,
                R.styleable.LocalizedRadioButton, defStyle, 0
        )

        // The default 0 means the attribute is absent and no label is applied.
        val textId = typedArray.getResourceId(0, 0)

        typedArray.recycle()

        if (textId != 0) {
            setLocText(textId)
        }

    }

    /**
     * Resolves the string through the view's context, so the label matches the active locale.
     */
    override fun setLocText(@StringRes textId: Int) {
        text = context.getString(textId)
    }
}
