/*
 * A comment entry bar that slides in when the soft keyboard opens and slides out, delivering the
 * trimmed text, when the keyboard closes. onMeasure infers the keyboard state from changes in
 * measured height larger than delta. So showEditComment only opens the keyboard and fills the
 * text, and the send button only hides the keyboard; the comment is actually sent in hideView once
 * the layout grows back. Callers set sendCommentEvent and hideEvent, which are cleared on detach.
 */
package ru.privitro.wrs.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.ui.view.localization.LocalizedEditText
import ru.privitro.wrs.util.AnimationUtils
import ru.privitro.wrs.util.KeyboardUtil

class EditCommentView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Looked up on every access; the !! throws if the inflated layout lacks this id.
     */
    private val editComment: LocalizedEditText
        get() = findViewById<LocalizedEditText>(R.id.editComment)!!

    private val btnSend: ImageView
        get() = findViewById<ImageView>(R.id.btnSend)!!

    init {
        View.inflate(context, R.layout.edit_comment_layout, this)
        editComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    btnSend.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // Clicking send does not deliver the comment directly: hiding the keyboard enlarges the
        // view, and onMeasure then calls hideView.
        btnSend.setOnClickListener { hideEditComment() }
    }

    var sendCommentEvent: ((String) -> Unit)? = null

    var hideEvent: (() -> Unit)? = null

    private var textWatcher: TextWatcherEmptyImpl? = null

    private val delta: Int = 200

    /**
     * Only the latest watcher is remembered, and hideEditComment detaches just that one.
     */
    fun addTextChangeListener(function: ((String) -> Unit)?) {
        textWatcher = TextWatcherEmptyImpl().apply {
            afterTextEvent = function
            editComment.addTextChangedListener(this)
        }
    }

    fun showEditComment(comment: String) {
        KeyboardUtil.showKeyboard(this)
        // Stays invisible until onMeasure sees the keyboard shrink the view and runs showView.
        visibility = View.INVISIBLE
        setComment(comment)
    }

    fun hideEditComment() {
        textWatcher?.let { editComment.removeTextChangedListener(it) }
        KeyboardUtil.hideKeyboard(this)
    }

    private fun showView() {
        startAnimation(AnimationUtils.translateYAnim(350, 1.0f, 0.0f, null))
        visibility = View.VISIBLE
    }

    private fun hideView(alpha: Float) {
        sendCommentEvent?.invoke(editComment.text?.toString()?.trim() ?: "")
        startAnimation(
            AnimationUtils.translateYAnim(
                350,
                alpha,
                0.5f,
                object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) = Unit
                    override fun onAnimationStart(animation: Animation?) = Unit
                    override fun onAnimationEnd(animation: Animation?) {
                        visibility = View.GONE
                        hideEvent?.invoke()
                    }
                })
        )
    }

    private var keyboardIsShow = false

    /**
     * A null function clears the touch listener on the outside area.
     */
    fun setOnTouchOutsideListener(function: ((View, MotionEvent) -> Boolean)?) {
        findViewById<View>(R.id.outsideView)!!.setOnTouchListener(
            function?.let { f ->
                View.OnTouchListener { view, motionEvent -> f(view, motionEvent) }
            }
        )
    }

    private fun setComment(s: String) = with(editComment) {
        setHtmlText(s)
        setSelection(text?.length ?: 0)
        requestFocus()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = MeasureSpec.getSize(heightMeasureSpec)
        val roundHeight = height
        // Example: a laid-out height of 1800 and a new measured height of 1100 differ by 700 >
        // 200, which counts as the keyboard opening; keyboardIsShow keeps showView from running
        // twice.
        if (roundHeight - h > delta) {
            if (!keyboardIsShow) {
                keyboardIsShow = true
                showView()
            }
        } else {
            val dif = h - roundHeight
            if (dif > delta) {
                if (keyboardIsShow) {
                    keyboardIsShow = false
                    // Passes the growth as a negative fraction of the root height, for example 700
                    // / 1800 gives about -0.39, in the argument that showView fills with 1.0f.
                    hideView(-1f * dif / rootView.height)
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sendCommentEvent = null
        hideEvent = null
    }

}
