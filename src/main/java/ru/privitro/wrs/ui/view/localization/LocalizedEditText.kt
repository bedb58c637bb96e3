/*
 * EditText that takes its hint from a string resource, its text optionally from an HTML string,
 * and its four compound drawables from resource ids, all readable from layout XML. init reads
 * every styleable value, recycles the array, and then applies the hint, the HTML text, the focus
 * mode for HTML content and the drawables, in that order. setEnabledForHtmlText switches between
 * an editable state and a read-only state where links respond to taps. setOnTouch attaches a
 * handler for taps on the right-hand drawable.
 */
package ru.privitro.wrs.ui.view.localization

import android.annotation.SuppressLint
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import ru.privitro.wrs.lib.R

/**
 * Use this features:
 *
 * 1. Localized string as hint / placeholder
 *
 * 2. Drawable feature (START, TOP, END, BOTTOM) setIntrinsicBounds
 *
 * 3. HtmlText support (setHtmlText)
 */
open class LocalizedEditText : androidx.appcompat.widget.AppCompatEditText, ILocalizedHint,
        IHtmlText {

    /**
     * Integer values of the attribute read at index 1: 0 leaves focus settings untouched, 1 calls
     * setEnabledForHtmlText(true), 2 calls it with false.
     */
    private enum class EnabledForHtmlText(val flag: Int) {
        NOT_USED(0),
        ENABLE(1),
        DISABLE(2)
    }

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
                R.styleable.LocalizedEditText, defStyle, 0
        )

        // This id feeds the hint, not the text; 0 means the attribute is absent.
        val textId = typedArray.getResourceId(0, 0)
        val topDrawableId =
                typedArray.getResourceId(4, 0)
        val bottomDrawableId =
                typedArray.getResourceId(5, 0)
        val rightDrawableId =
                typedArray.getResourceId(6, 0)
        val leftDrawableId =
                typedArray.getResourceId(3, 0)
        // getString yields null when the attribute is missing, so null, not an empty string, means
        // unset.
        val htmlText = typedArray.getString(2)
        val enabledForHtmlText =
                typedArray.getInt(1, 0)

        val topDrawable =
                if (topDrawableId != 0) AppCompatResources.getDrawable(context, topDrawableId) else null
        val bottomDrawable =
                if (bottomDrawableId != 0) AppCompatResources.getDrawable(
                        context,
                        bottomDrawableId
                ) else null
        val rightDrawable =
                if (rightDrawableId != 0) AppCompatResources.getDrawable(
                        context,
                        rightDrawableId
                ) else null
        val leftDrawable =
                if (leftDrawableId != 0) AppCompatResources.getDrawable(context, leftDrawableId) else null

        typedArray.recycle()

        if (textId != 0) {
            setLocHint(textId)
        }

        // Sets the field's text, separate from the hint above; an empty attribute value still sets
        // the text to empty.
        if (htmlText != null) {
            setHtmlText(htmlText)
        }

        // Any other value, including the default 0, keeps the focus and movement settings that
        // come from the base class and XML.
        if (enabledForHtmlText == EnabledForHtmlText.ENABLE.flag) {
            setEnabledForHtmlText(true)
        } else if (enabledForHtmlText == EnabledForHtmlText.DISABLE.flag) {
            setEnabledForHtmlText(false)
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
     * Replaces any earlier touch listener. It reacts only to the finger lifting over the
     * right-hand drawable; every other event returns false, so the EditText still handles focus,
     * cursor placement and typing itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setOnTouch(listener: OnClickListener) {
        setOnTouchListener { view, event ->
            if (compoundDrawables[2] == null) {
                return@setOnTouchListener false
            }
            if (event.action != MotionEvent.ACTION_UP) {
                return@setOnTouchListener false
            }
            // Example: with right = 1000 and a drawable 48 px wide, an up event whose rawX is 952
            // or more calls the listener and consumes the event.
            if (event.rawX >= (this.right - this.compoundDrawables[2].bounds.width())) {
                listener.onClick(view)
                return@setOnTouchListener true
            }
            false
        }
    }


    override fun setLocHint(@StringRes textId: Int) {
        hint = context.getString(textId)
    }

    /**
     * Each newline becomes <br/> before parsing, because HTML parsing folds raw newlines into
     * spaces; "a\nb" therefore renders on two lines. API 24 and higher use the two-argument
     * fromHtml with legacy mode. A null result or null input leaves empty text.
     */
    override fun setHtmlText(html: String?) {
        setText(if (html != null) {
            val htmlText: String = html.replace("\n", IHtmlText.BR)

            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(htmlText)
            }) ?: ""
        } else {
            ""
        })
    }

    /**
     * true makes the field focusable with a visible cursor and no movement method, so it can be
     * edited. false makes it unfocusable and clickable, with LinkMovementMethod, so links in HTML
     * text respond to taps and nothing can be typed.
     */
    fun setEnabledForHtmlText(enabled: Boolean) {
        if (enabled) {
            isFocusable = true
            isFocusableInTouchMode = true
            isClickable = false
            isLongClickable = true
            isCursorVisible = true
            movementMethod = null
        } else {
            isFocusable = false
            isFocusableInTouchMode = false
            isClickable = true
            isLongClickable = false
            isCursorVisible = false
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Never null: when text is null this yields an empty string.
     */
    val textOrEmpty: String
        get() = text?.toString() ?: ""
}
