/*
 * Base for screens that take over the activity's toolbar and send both the system back press and
 * the toolbar up button through one overridable hook. On attach it registers a back callback tied
 * to this fragment's lifecycle. Once the view exists, it sets the toolbar as the action bar with
 * the title and subtitle. It also adds a menu provider, tied to the view lifecycle, that forwards
 * the home item to the back dispatcher. Subclasses supply the toolbar and title and may override
 * navigateBack.
 */
package ru.privitro.wrs.priceprinting.ui.base

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.priceprinting.router.IRouter

abstract class BaseFragment(
    @LayoutRes layoutId: Int,
) : Fragment(layoutId) {

    protected abstract val toolbar: Toolbar

    protected abstract val title: String

    protected open val subTitle: String? = null

    /**
     * The router is resolved lazily with the parent fragment manager, so it can only be used while
     * the fragment is attached.
     */
    protected val router: IRouter by inject { parametersOf(parentFragmentManager) }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()

        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(item: MenuItem): Boolean {
                return when (item.itemId) {
                    android.R.id.home -> {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                        true
                    }
                    else -> false
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }
        }, viewLifecycleOwner)
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    protected open fun navigateBack(): Boolean = false

    /**
     * navigateBack returns true when the subclass has handled back itself, and the callback then
     * stays enabled. When it returns false, the callback is disabled first so that the dispatcher
     * call below reaches the next handler instead of this one again. The callback stays disabled
     * after that, so later back presses skip this fragment.
     */
    protected fun onBackPressed() {
        onBackPressedCallback.isEnabled = navigateBack()
        if (!onBackPressedCallback.isEnabled) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * This only takes effect when the host is an AppCompatActivity; otherwise the title and the up
     * button are not set.
     */
    private fun initToolbar() {
        requireActivity().apply {
            if (this is AppCompatActivity) {
                setSupportActionBar(toolbar)
                supportActionBar?.title = this@BaseFragment.title
                supportActionBar?.subtitle = subTitle
                supportActionBar?.setHomeButtonEnabled(true)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }
}
