/*
 * Shared base for fragments whose layout lives in a view binding. It keeps the binding only while
 * the view exists and sends the toolbar home button to back navigation unless a subclass handles
 * it. It also sets up the action bar, hides the keyboard and shows snackbars whose action opens
 * the same message in a dialog. Subclasses assign _binding themselves, and binding throws whenever
 * it is read while _binding is null.
 */
package ru.privitro.barcode.ui.base

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.MenuProvider
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.scope.ScopeFragment
import ru.privitro.barcode.R
import ru.privitro.barcode.common.BarcodeRouter
import ru.privitro.barcode.common.OnBackPressedListener
import ru.privitro.wrs.core.util.CustomSnackbar
import ru.privitro.wrs.core.util.enableEdgeToEdgeForToolbar
import ru.privitro.wrs.core.util.showMessageDialogFragment

@StabilityInferred(parameters = 0)
abstract class BaseFragment<T : ViewBinding> : ScopeFragment(), OnBackPressedListener {

    /**
     * Set by subclasses and cleared in onDestroyView, so the fragment holds no binding while its
     * view is destroyed.
     */
    protected var _binding: T? = null

    /**
     * Resolved from the fragment's Koin scope on first access and then cached.
     */
    private val router: BarcodeRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<BarcodeRouter>()
    }

    /**
     * This property is only valid between onCreateView and
     * onDestroyView.
     */
    val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so reading binding from now until a new binding is assigned throws
        // NullPointerException.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the provider is removed with the view and a recreated
        // view does not add a second one.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // The home button falls back to the system back action unless the fragment handles it
                if (menuItem.itemId == android.R.id.home && !onBackButtonClicked()) {
                    (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                    return true
                }
                // Also reached when onBackButtonClicked returned true for home, so the item is
                // reported as not handled.
                return false
            }
        }, viewLifecycleOwner)
    }

    /**
     * The toolbar always becomes the action bar, but the title and up arrow are set only when
     * showTitle is true. Nothing happens if the activity is not an AppCompatActivity.
     */
    fun setupToolbar(toolbar: Toolbar, showTitle: Boolean) {
        (requireActivity() as? AppCompatActivity)?.run {
            setSupportActionBar(toolbar)
            enableEdgeToEdgeForToolbar(toolbar)
            if (showTitle) {
                supportActionBar?.setTitle(this@BaseFragment.getString(getTitleId()))
                supportActionBar?.setHomeButtonEnabled(true)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    fun hideKeyboard() {
        activity?.let {
            val imm = it.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // When nothing has focus, a new unattached View supplies the window token.
            imm.hideSoftInputFromWindow((it.currentFocus ?: View(it)).windowToken, 0)
        }
    }

    /**
     * Title resource used by setupToolbar; override to change it.
     */
    protected open fun getTitleId(): Int {
        return R.string.bc_label_title
    }

    fun showSnack(message: String) {
        // Does nothing while the fragment has no view.
        view?.let {
            CustomSnackbar.show(
                it,
                message,
                { showMessageDialogFragment(message) }
            )
        }
    }

    fun showSnack(messageId: Int) {
        view?.let {
            val msg = it.context.getString(messageId)
            CustomSnackbar.show(
                it,
                msg,
                { showMessageDialogFragment(msg) }
            )
        }
    }

    /**
     * Returns null once the Koin scope is closed, so the router is never fetched from a closed
     * scope.
     */
    val routerSafe: BarcodeRouter?
        get() = if (scope.closed) {
            null
        } else router

    /**
     * Return true to take over the home button; false lets the activity's back dispatcher handle
     * it.
     */
    open fun onBackButtonClicked(): Boolean = false

    override fun onBackPressed() {
        // for inheritors
    }
}
