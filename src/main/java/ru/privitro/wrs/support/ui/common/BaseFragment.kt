/*
 * Base fragment that inflates the given layout and, once its view exists, installs the subclass's
 * toolbar as the host activity's action bar with a title and an up button. It also exposes a
 * router that is resolved lazily.
 */
package ru.privitro.wrs.support.ui.common

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.util.enableEdgeToEdgeForToolbar
import ru.privitro.wrs.support.router.IRouter

abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    protected abstract fun getToolbar(): Toolbar

    protected abstract fun getToolbarTitle(): String

    /**
     * Resolved on first access from the fragment's Koin scope, with parentFragmentManager as a
     * parameter. First use must therefore come while the fragment is attached, since
     * parentFragmentManager throws otherwise.
     */
    val router: IRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<IRouter>(
            parameters = { parametersOf(parentFragmentManager) }
        )
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view exists; subclasses that override must call super or the
        // toolbar is never installed.
        setToolbar()
    }

    private fun setToolbar() {
        (requireActivity() as AppCompatActivity).run {
            setSupportActionBar(getToolbar())
            enableEdgeToEdgeForToolbar(getToolbar())
            // Set after the toolbar becomes the action bar, so the title shows on that toolbar.
            title = getToolbarTitle()
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }
}
