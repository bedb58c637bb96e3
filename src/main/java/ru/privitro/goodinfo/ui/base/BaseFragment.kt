/*
 * Base for screen fragments: once the view exists, it registers a menu handler on the host
 * activity. If a subclass supplies a toolbar, it installs that toolbar as the action bar with a
 * title and edge-to-edge drawing. Subclasses override getToolbar and getToolbarTitle, and
 * hideKeyboard is a helper they call when needed.
 */
package ru.privitro.goodinfo.ui.base

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import ru.privitro.goodinfo.R
import ru.privitro.wrs.core.util.enableEdgeToEdgeForToolbar

/**
 * Базовый класс для фрагментов приложения
 *
 * [BaseFragment] применяет базовые настройки:
 * - настройки для тулбара
 * - прячет клавиатуру
 * - настраивает отрисовку тулбара на весь экран
 */
abstract class BaseFragment(@LayoutRes layout: Int) : Fragment(layout) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is bound to the view lifecycle, so the provider is removed when the view is
        // destroyed and a recreated view does not add a second handler.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                // The Up arrow is routed through the back dispatcher, so it goes through the same
                // back callbacks as the system Back key.
                android.R.id.home -> {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner)
        (requireActivity() as AppCompatActivity).apply {
            // The default of null skips all toolbar setup.
            getToolbar()?.let {
                setSupportActionBar(it)
                title = getToolbarTitle()
                enableEdgeToEdgeForToolbar(it)
            }
        }
    }

    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((requireActivity().currentFocus ?: View(activity)).windowToken, 0)
    }

    protected open fun getToolbarTitle(): String = getString(R.string.goods_info_goods_info)

    protected open fun getToolbar(): Toolbar? = null
}
