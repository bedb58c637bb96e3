/*
 * TextInputLayout whose hint comes from a string resource id in layout XML and whose error message
 * can be set from a resource id at run time. The constructors all call init, which reads one
 * attribute, recycles the array, and applies the hint when the id is nonzero.
 */
package ru.privitro.wrs.ui.view.localization

import androidx.annotation.StringRes
import ru.privitro.wrs.lib.R

class LocalizedTextInputLayout : com.google.android.material.textfield.TextInputLayout,
        ILocalizedHint, ILocalizedError {

    constructor(context: android.content.Context) : super(context) {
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
            attrs: android.util.AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: android.util.AttributeSet?, defStyle: Int) {
        // Load attributes
        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.LocalizedTextInputLayout, defStyle, 0
        )

        // 0 is the default for an absent attribute; in that case the hint from the base layout
        // stays as it is.
        val textId = typedArray.getResourceId(0, 0)

        typedArray.recycle()

        if (textId != 0) {
            setLocHint(textId)
        }
    }

    /**
     * Resolves through the view's context, so the floating hint follows the current locale.
     */
    override fun setLocHint(@StringRes textId: Int) {
        hint = context.getString(textId)
    }

    /**
     * Only sets a message; id 0 makes getString throw rather than clear the error.
     */
    override fun setLocError(@StringRes textId: Int) {
        error = context.getString(textId)
    }
}
