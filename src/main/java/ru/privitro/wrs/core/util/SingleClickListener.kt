package ru.privitro.wrs.core.util

import android.os.SystemClock
import android.view.View

private const val DEFAULT_CLICK_INTERVAL = 1000L

/**
 * Like setOnClickListener, but a click that comes within interval ms of the last accepted one is
 * ignored, so a double tap does not run the action twice.
 */
fun View.setOnSingleClickListener(interval: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < interval) return@setOnClickListener
        lastClickTime = now
        action(view)
    }
}
