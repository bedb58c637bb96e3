package ru.privitro.wrs.writingoffgoods.ui.base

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
import ru.privitro.wrs.writingoffgoods.router.IRouter

/**
 * Base screen of the writing-off flow: sets its toolbar as the action bar, routes the Up arrow and
 * the system Back through navigateBack, and gives access to the router.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    protected abstract val toolbar: Toolbar

    protected abstract val title: String

    protected open val subTitle: String? = null

    /**
     * Resolved lazily with parentFragmentManager, so it must only be used while attached.
     */
    protected val router: IRouter by inject { parametersOf(parentFragmentManager) }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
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

    /**
     * Returns true when the screen handled Back itself.
     */
    protected open fun navigateBack(): Boolean = false

    /**
     * When navigateBack returns false, the callback is disabled and Back is passed on to the next
     * handler.
     */
    protected fun onBackPressed() {
        onBackPressedCallback.isEnabled = navigateBack()
        if (!onBackPressedCallback.isEnabled) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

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
