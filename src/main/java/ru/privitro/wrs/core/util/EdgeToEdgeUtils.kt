/*
 * Keeps views clear of system bars by turning window insets into margins: the toolbar gets the top
 * system bar inset as its top margin, and the bottom view gets the keyboard or system bar inset as
 * its bottom margin. Both set an inset listener, so the margins are recomputed on each inset
 * dispatch.
 */
package ru.privitro.wrs.core.util

import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

fun enableEdgeToEdgeForToolbar(toolbar: Toolbar) {
    ViewCompat.setOnApplyWindowInsetsListener(toolbar) { _, insets ->
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // The cast assumes the parent gives margin layout params; if it does not, this throws
        // ClassCastException.
        val layoutParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = systemInsets.top
        toolbar.layoutParams = layoutParams
        toolbar.elevation = 0f

        insets
    }
}

fun enableEdgeToEdgeForActivityBottom(window: Window, view: View) {
    // Content now draws behind the system bars, so the bottom margin below is what keeps the view
    // clear of them.
    WindowCompat.setDecorFitsSystemWindows(window, false)

    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val keyboardInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // While the keyboard is visible, its inset is used instead of the system bar inset, not
        // added to it.
        layoutParams.bottomMargin =
            if (insets.isVisible(WindowInsetsCompat.Type.ime())) keyboardInsets.bottom else systemBarsInsets.bottom
        view.layoutParams = layoutParams

        // Children get a zero bottom system bar inset because the margin already covers it.
        val newInsets =
            WindowInsetsCompat.Builder(insets).setInsets(
                WindowInsetsCompat.Type.systemBars(),
                Insets.of(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, 0),
            ).build()

        newInsets
    }
}
