package ru.privitro.wrs.transaction.ui.base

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
import ru.privitro.wrs.core.util.enableEdgeToEdgeForToolbar

/**
 * Base for the transaction screens: sets the screen's toolbar as the action bar with an up arrow
 * that acts as back.
 */
abstract class BaseFragment(@LayoutRes layout: Int) : Fragment(layout) {

    protected abstract val toolbar: Toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the provider is removed with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                android.R.id.home -> {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner)
        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            enableEdgeToEdgeForToolbar(toolbar)
        }
    }
}
