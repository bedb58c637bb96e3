/*
 * Base for the document application screens: a subclass passes its layout, supplies the title and
 * optional subtitle, and calls setupToolbar with its own toolbar once the view exists.
 * onViewCreated registers a menu provider that turns the action bar's up arrow into a back press,
 * so a subclass overriding onViewCreated must call super. The router is injected by Koin for
 * subclasses to navigate with.
 */
package ru.privitro.wrs.documentapplications

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import ru.privitro.wrs.core.util.enableEdgeToEdgeForToolbar
import ru.privitro.wrs.documentapplications.common.DocumentApplicationsRouter

/**
 * Screen of the document applications flow: it shows its own toolbar with getTitle and
 * getSubTitle, and its up button acts as back.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * Resolved by Koin on first access, not when the fragment is built.
     */
    protected val router: DocumentApplicationsRouter by inject()

    abstract fun getTitle(): String

    /**
     * Null leaves the action bar with no subtitle.
     */
    open fun getSubTitle(): String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the provider goes away with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false for other items lets the activity or other menu providers handle
                // them.
                if (menuItem.itemId != android.R.id.home) return false
                // Going through the dispatcher runs any registered back callbacks, just as the
                // system back key would.
                requireActivity().onBackPressedDispatcher.onBackPressed()
                return true
            }
        }, viewLifecycleOwner)
    }

    /**
     * Makes this toolbar the activity's action bar, replacing any earlier one; it throws if the
     * fragment is detached or its host is not an AppCompatActivity.
     */
    protected fun setupToolbar(toolbar: Toolbar) {
        (requireActivity() as AppCompatActivity).run {
            setSupportActionBar(toolbar)
            enableEdgeToEdgeForToolbar(toolbar)
            supportActionBar?.apply {
                title = this@BaseFragment.getTitle()
                subtitle = this@BaseFragment.getSubTitle()
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }
}
