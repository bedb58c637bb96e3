/*
 * Shows a text description in up to three lines, with a button that expands it to the full text
 * and collapses it again. setDescription stores the text and shows or hides the whole view.
 * Whether the button is needed is decided only once the TextView has a layout: either at once, or
 * in a one-shot layout listener. The click listener and setDescription share the expanded flag.
 */
package ru.privitro.wrs.view

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.lib.databinding.ViewExpandableDescriptionBinding

class ExpandableDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Attaching to this LinearLayout makes the inflated layout's children this view's own
     * children.
     */
    private val binding = ViewExpandableDescriptionBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var text: String = ""
    /**
     * After setDescription this holds the same string as text, so collapsing depends on the
     * three-line maxLines, not on a shorter string.
     */
    private var cutText: String = ""
    private var expanded: Boolean = false

    init {
        this.orientation = VERTICAL
        // Stays hidden until setDescription receives non-blank text.
        this.visibility = View.GONE

        binding.expandBtn.setOnClickListener {
            if (expanded) {
                expanded = false
                binding.expandBtn.text = context.getString(R.string.trans_expand)
                binding.description.text = cutText
                binding.description.maxLines = 3
            } else {
                expanded = true
                // 1000 lines works as no practical limit for the expanded state.
                binding.description.maxLines = 1000
                binding.expandBtn.text = context.getString(R.string.trans_collapse)
                binding.description.text = text
            }
        }
    }

    /**
     * Null leaves the view exactly as it was, while blank or whitespace-only text hides it.
     */
    fun setDescription(text: String?) {
        text?.let {
            if (it.isNotBlank()) {
                this.visibility = View.VISIBLE
                this.text = it
                this.cutText = this.text
                binding.description.text = cutText
                // New text always starts collapsed, whatever the previous state was, and its own
                // line count is checked below.
                resetExpandState()
                // A current layout can report its line count now; otherwise the check waits for
                // the next layout pass.
                if (binding.description.isLaidOut && !binding.description.isLayoutRequested) {
                    if (isEllipsized(binding.description) && !expanded) {
                        binding.description.maxLines = 3
                        binding.expandBtn.visibility = View.VISIBLE
                    } else {
                        binding.expandBtn.visibility = View.GONE
                    }
                } else {
                    // Wait for the first layout pass to know the line count
                    binding.description.addOnLayoutChangeListener(object :
                        OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing itself first makes the listener run once for each
                            // setDescription call that registers it.
                            v.removeOnLayoutChangeListener(this)
                            // The expanded check keeps a user's expansion if they tapped the
                            // button before this layout pass.
                            if (isEllipsized(binding.description) && !expanded) {
                                binding.description.maxLines = 3
                                binding.expandBtn.visibility = View.VISIBLE
                            } else {
                                binding.expandBtn.visibility = View.GONE
                            }
                        }
                    })
                }
            } else {
                this.visibility = View.GONE
            }
        }
    }

    private fun resetExpandState() {
        binding.expandBtn.text = context.getString(R.string.trans_expand)
        expanded = false
    }

    /**
     * True only for more than three laid-out lines: five lines gives true, three gives false.
     * Before the first layout there is no layout object, so the result is false.
     */
    private fun isEllipsized(textView: TextView): Boolean {
        val layout: Layout? = textView.layout
        return layout != null && layout.lineCount > 3
    }
}
