/*
 * Base for screens that sets the action bar title and subtitle whenever the view is created. It
 * also supplies an IRouter from Koin, built around parentFragmentManager.
 */
package ru.privitro.wrs.goodsordering.ui.common

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.goodsordering.router.IRouter

abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    protected abstract val toolbarTitle: String
    protected open val toolbarSubTitle: String? = null

    /**
     * Resolved lazily on first use. The fragment must be attached by then, or
     * parentFragmentManager throws.
     */
    protected val router: IRouter by inject { parametersOf(parentFragmentManager) }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
    }

    private fun initToolbar() {
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        val mainActivity = requireActivity() as AppCompatActivity
        mainActivity.supportActionBar?.title = toolbarTitle
        mainActivity.supportActionBar?.subtitle = toolbarSubTitle
    }
}
