/*
 * Base for fragments that hold a view binding: a subclass assigns _binding, reads it through
 * binding while its view exists, and onDestroyView clears it. Each onViewCreated registers a menu
 * provider, tied to the view lifecycle, that turns the toolbar's home item into a back press.
 * setupToolbar installs a toolbar that the subclass passes in and gives it the subclass's title
 * and optional subtitle. The class also offers keyboard hiding and a short snackbar with white
 * text.
 */
package ru.privitro.wrs.acceptancegoods.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import ru.privitro.wrs.acceptancegoods.common.AcceptanceGoodsRouter
import ru.privitro.wrs.core.util.enableEdgeToEdgeForToolbar

abstract class BaseFragment<T : ViewBinding> : Fragment() {

    protected var _binding: T? = null
    /**
     * Throws NullPointerException if read before a subclass assigns _binding or after
     * onDestroyView, so read it only while the view exists.
     */
    val binding: T get() = _binding!!

    /**
     * Resolved lazily from Koin on first access.
     */
    val router by inject<AcceptanceGoodsRouter>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //поддержка системной кнопки навигации
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

                // Handles only android.R.id.home, which the up arrow enabled in setupToolbar
                // sends; returning false lets other handlers see other items. Because the provider
                // is bound to viewLifecycleOwner, it is removed with the view, so recreating the
                // view does not stack handlers.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        android.R.id.home -> {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                            true
                        }

                        else -> false
                    }
                }
            },
            viewLifecycleOwner
        )
    }

    abstract fun getTitle(): String
    protected open fun getSubTitle(): String? = null

    /**
     * Does nothing unless the host is an AppCompatActivity; the subtitle is written only when
     * getSubTitle returns non-null.
     */
    fun setupToolbar(toolbar: Toolbar) {
        val activity = requireActivity()
        if (activity is AppCompatActivity) {
            activity.setSupportActionBar(toolbar)
            enableEdgeToEdgeForToolbar(toolbar)
            activity.supportActionBar?.title = getTitle()
            getSubTitle()?.let {
                activity.supportActionBar?.subtitle = it
            }
            activity.supportActionBar?.setHomeButtonEnabled(true)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    //спрятать клавиатуру
    fun hideKeyboard() {
        activity?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            val view: View = it.currentFocus ?: View(it)
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Does nothing once the fragment has no view; the X action only dismisses the snackbar.
     */
    protected open fun showSnack(resId: Int) {
        view?.let {
            val snack = Snackbar.make(it, resId, Snackbar.LENGTH_SHORT)
            snack.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                .setTextColor(Color.WHITE)
            snack.setAction("X") {
                snack.dismiss()
            }
            snack.show()
        }

    }

    /**
     * Drops the binding so the fragment, which can outlive its view, does not keep the destroyed
     * view tree.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
