/*
 * TextView that can take its hint, its text and HTML-formatted text from layout XML. init reads a
 * hint id, a text id and a raw HTML string, recycles the array, and applies them in the order
 * hint, text, HTML, so HTML text replaces resource text when both are given. The three setters can
 * also be called later in code.
 */
package ru.privitro.wrs.ui.view.localization

import android.os.Build
import android.text.Html
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import ru.privitro.wrs.lib.R

class LocalizedTextView : AppCompatTextView, ILocalizedText, ILocalizedHint, IHtmlText {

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
                R.styleable.LocalizedTextView, defStyle, 0
        )

        // These local vals shadow the view's text and hint properties inside init; here they hold
        // resource ids, not strings.
        val text = typedArray.getResourceId(0, 0)
        val hint = typedArray.getResourceId(1, 0)
        val htmlText = typedArray.getString(2)

        typedArray.recycle()

        // Applied independently of the text; 0 means no hint attribute.
        if (hint != 0) {
            setLocHint(hint)
        }

        if (text != 0) {
            setLocText(text)
        }

        // Runs after setLocText, so when both attributes are present the parsed HTML is what
        // shows.
        if (htmlText != null) {
            setHtmlText(htmlText)
        }

    }

    override fun setLocHint(@StringRes textId: Int) {
        hint = context.getString(textId)
    }

    override fun setLocText(@StringRes textId: Int) {
        text = context.getString(textId)
    }

    /**
     * Same conversion as in LocalizedEditText: newlines become <br/>, the string is parsed, and
     * null input leaves empty text.
     */
    override fun setHtmlText(html: String?) {
        text = if (html != null) {
            val htmlText: String = html.replace("\n", IHtmlText.BR)

            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(htmlText)
            }) ?: ""
        } else {
            ""
        }
    }
}
