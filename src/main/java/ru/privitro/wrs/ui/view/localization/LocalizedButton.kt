/*
 * Button whose label and four compound drawables can be given as resource ids in layout XML. Every
 * constructor funnels into init, which reads the styleable attributes once, turns each nonzero
 * drawable id into a Drawable through ContextCompat, recycles the TypedArray, and then applies the
 * label through setLocText and the drawables at their intrinsic sizes. setLocText can also be
 * called later to swap the label for another string resource.
 */
package ru.privitro.wrs.ui.view.localization

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import ru.privitro.wrs.lib.R

@Deprecated("Use Button")
open class LocalizedButton : androidx.appcompat.widget.AppCompatButton, ILocalizedText {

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
            R.styleable.LocalizedButton, defStyle, 0
        )

        // getResourceId returns the default 0 when the attribute is absent, and 0 is never a valid
        // resource id, so 0 means unset for every value read here.
        val textId = typedArray.getResourceId(0, 0)
        val topDrawableId =
            typedArray.getResourceId(2, 0)
        val bottomDrawableId =
            typedArray.getResourceId(3, 0)
        val rightDrawableId =
            typedArray.getResourceId(4, 0)
        val leftDrawableId =
            typedArray.getResourceId(1, 0)

        // An unset id maps to null, which setCompoundDrawablesWithIntrinsicBounds treats as no
        // drawable on that side.
        val topDrawable =
            if (topDrawableId != 0) ContextCompat.getDrawable(context, topDrawableId) else null
        val bottomDrawable =
            if (bottomDrawableId != 0) ContextCompat.getDrawable(
                context,
                bottomDrawableId
            ) else null
        val rightDrawable =
            if (rightDrawableId != 0) ContextCompat.getDrawable(
                context,
                rightDrawableId
            ) else null
        val leftDrawable =
            if (leftDrawableId != 0) ContextCompat.getDrawable(
                context,
                leftDrawableId
            ) else null

        // Recycled only after all values are read, because a recycled TypedArray must not be read
        // again.
        typedArray.recycle()

        if (textId != 0) {
            setLocText(textId)
        }

        // Устанавливаем drawable
        setCompoundDrawablesWithIntrinsicBounds(
            leftDrawable,
            topDrawable,
            rightDrawable,
            bottomDrawable
        )
    }

    /**
     * Resolves the id through the view's own context, so the string follows the current locale; an
     * invalid id makes getString throw Resources.NotFoundException.
     */
    override fun setLocText(@StringRes textId: Int) {
        text = context.getString(textId)
    }
}
