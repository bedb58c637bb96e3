/*
 * Base for screens whose layout goes to the Fragment constructor. Toolbar setup sets the title and
 * routes the navigation icon to onNavigationBackPressed, which forwards to the activity's back
 * dispatcher and then hides the keyboard.
 */
package ru.privitro.wrs.acceptanceacts.ui

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import ru.privitro.wrs.core.util.enableEdgeToEdgeForToolbar

abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    /**
     * Not read by this class; subclasses may override it.
     */
    open var loading = false

    open fun setupToolbar(
        toolbar: MaterialToolbar,
        @StringRes titleRes: Int,
    ) {
        // Only this resource-id overload also calls enableEdgeToEdgeForToolbar; passing text
        // directly skips it.
        setupToolbar(toolbar, getText(titleRes))
        enableEdgeToEdgeForToolbar(toolbar)
    }

    open fun setupToolbar(
        toolbar: MaterialToolbar,
        titleText: CharSequence,
    ) {
        toolbar.title = titleText
        toolbar.setNavigationOnClickListener { onNavigationBackPressed() }
    }

    open fun onNavigationBackPressed() {
        // Skipped when the fragment has no activity, but hideSoftwareKeyboard still runs.
        activity?.onBackPressedDispatcher?.onBackPressed()
        hideSoftwareKeyboard()
    }
}
