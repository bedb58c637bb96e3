package ru.privitro.wrs.documentapplications.util

import android.view.View
import androidx.core.view.isVisible

private const val ANIMATION_DURATION = 200L

/**
 * Shows the view with a fade in, or fades it out and then removes it from the layout (GONE). A
 * running fade is replaced by the new one.
 */
fun View.animateIsVisible(isVisible: Boolean) {
    animate().cancel()
    if (isVisible) {
        if (!this.isVisible) alpha = 0f
        this.isVisible = true
        animate().alpha(1f).setDuration(ANIMATION_DURATION)
    } else if (this.isVisible) {
        animate().alpha(0f).setDuration(ANIMATION_DURATION).withEndAction {
            this.isVisible = false
            alpha = 1f
        }
    }
}
