/*
 * Gives the online-orders screens an injected router and toolbar up-navigation. In onViewCreated
 * it registers a menu provider on the host activity that sends the home item to the back-press
 * dispatcher. Subclasses call setupToolbar once their view exists, and supply getTitle and, if
 * they wish, getSubTitle.
 */
package ru.privitro.wrs.onlineorders.ui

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
import ru.privitro.wrs.onlineorders.common.OnlineOrdersRouter

abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    protected val router: OnlineOrdersRouter by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so
        // recreating the view does not add a second handler.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            // Returns true only for home, which consumes it; every other item is left to other
            // providers.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                if (menuItem.itemId == android.R.id.home) {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    true
                } else false
        }, viewLifecycleOwner)
    }

    fun setupToolbar(toolbar: Toolbar) {
        with(requireActivity()) {
            // Only an AppCompatActivity has a support action bar; any other host leaves the
            // toolbar unset.
            if (this is AppCompatActivity) {
                setSupportActionBar(toolbar)
                enableEdgeToEdgeForToolbar(toolbar)

                with(supportActionBar) {
                    this?.setTitle(this@BaseFragment.getTitle())
                    // A null subtitle leaves the action bar's subtitle as it is.
                    getSubTitle()?.let { this?.subtitle = it }
                    this?.setHomeButtonEnabled(true)
                    this?.setDisplayHomeAsUpEnabled(true)
                }
            }
        }
    }

    abstract fun getTitle(): String

    protected open fun getSubTitle(): String? = null

}
