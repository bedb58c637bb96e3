package ru.privitro.wrs.manualTasks.tasks

import android.content.res.Resources
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * This class checks when the keyboard is opened or closed.
 *
 * @param componentLifecycle The Lifecycle that's attached to this class so the logic can de detached when needed
 * @param targetView The View of the screen it will be attached to.
 * @param callback The method callback that will be called every time the keyboard is opened or closed.
 */
class KeyboardEventListener(
    componentLifecycle: Lifecycle,
    private val targetView: View,
    private val callback: (keyboardOnScreen: Boolean) -> Unit,
) : DefaultLifecycleObserver {

    /**
     * Read from system resources on first use, then reused for every later check.
     */
    private val screenHeight by lazy {
        Resources.getSystem().displayMetrics.heightPixels
    }

    /**
     * Removes the keyboard listener when the lifecycle is paused.
     */
    override fun onPause(owner: LifecycleOwner) {
        unregisterKeyboardListener()
    }

    /**
     * Adds the keyboard listener again when the lifecycle is resumed.
     */
    override fun onResume(owner: LifecycleOwner) {
        registerKeyboardListener()
    }

    /**
     * Registers the actual callback that will be called when the keyboard is opened/closed, so we dispatch the keyboard event.
     */
    private fun registerKeyboardListener() {
        // Registration happens in init and on resume; onPause removes the listener. Any earlier
        // registration is removed first so the listener is never added twice.
        targetView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        targetView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Set when the property is built, which is before init runs, so layout passes report only
        // real changes from the state dispatched at start.
        private var lastState: Boolean = isKeyboardOpen(targetView)

        override fun onGlobalLayout() {
            val isOpen = isKeyboardOpen(targetView)
            if (isOpen == lastState) {
                return
            } else {
                dispatchKeyboardEvent(isOpen)
                lastState = isOpen
            }
        }
    }

    init {
        // Reports the current state at once, before any layout pass happens.
        dispatchKeyboardEvent(isKeyboardOpen(targetView))
        componentLifecycle.addObserver(this)
        registerKeyboardListener()
    }

    /**
     * Dispatches the keyboard events by running the callback method.
     * This method is also called when the class is registered.
     */
    private fun dispatchKeyboardEvent(isKeyBoardOpen: Boolean) {
        when {
            isKeyBoardOpen -> callback.invoke(true)
            isKeyBoardOpen.not() -> callback.invoke(false)
        }
    }

    /**
     * Removes the callback layout listener, so the keyboard listener is "removed"
     */
    private fun unregisterKeyboardListener() {
        targetView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    /**
     * This is how we check if the keyBoard is opened.
     */
    private fun isKeyboardOpen(view: View): Boolean {
        // Example: with a 2000 px screen, a view of 1600 px or less counts as open, since 400 is
        // at least 400.
        val diff: Int = screenHeight - view.height
        // Treated as open when the view is shorter than the screen by at least 20%
        return diff >= screenHeight * 0.2
    }
}
