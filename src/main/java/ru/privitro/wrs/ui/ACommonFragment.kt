/*
 * A base fragment that passes screen chrome, navigation, progress and messages to the hosting
 * ChecklistsListActivity, and does nothing when there is no host or the host is another activity.
 * In onCreate it starts collecting authorization-required signals and asks the host to log out on
 * each one. In onViewCreated it adds a menu provider tied to the view lifecycle that handles Up
 * and the photo-gallery item. Between onResume and onPause the fragment is a sticky subscriber on
 * the default EventBus. Camera access goes through checkCameraPermission, which keeps a pending
 * callback that the permission launcher runs once.
 */
package ru.privitro.wrs.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import de.greenrobot.event.EventBus
import de.greenrobot.event.EventBusException

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.net.autherror.AuthorizationHandler
import ru.privitro.wrs.core.util.CustomSnackbar
import ru.privitro.wrs.core.util.showMessageDialogFragment
import ru.privitro.wrs.event.GoToPhotoGallery
import ru.privitro.wrs.ui.main.ChecklistsListActivity
import ru.privitro.wrs.util.KeyboardUtil

/**
 * Common methods and flow
 *
 */
abstract class ACommonFragment : Fragment() {

    /**
     * Resolved lazily through Koin on first access, which happens in onCreate.
     */
    private val authHandler: AuthorizationHandler by inject()

    /**
     * Set only when a permission request is actually launched; the launcher result reads it and
     * then clears it.
     */
    private var cameraPermissionSuccess: (() -> Unit)? = null

    /**
     * Registered during construction, since registerForActivityResult must be called before the
     * fragment reaches CREATED.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        { result ->
            if (result) {
                cameraPermissionSuccess?.invoke()
            } else {
                showSnack(R.string.fpa_camera_denied_message_error)
            }
            // Cleared after both grant and denial, so a later result never reruns an earlier
            // callback.
            cameraPermissionSuccess = null
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection starts each time the fragment reaches CREATED and is cancelled when it
            // falls below that state, which happens on destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                authHandler.authorizationRequired.collect {
                    // When the host is not a ChecklistsListActivity, the emission is consumed and
                    // nothing happens.
                    getChecklistActivity()?.onLogoutRequest(true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing viewLifecycleOwner removes the provider when the view is destroyed, so recreated
        // views do not stack duplicate providers. The empty onCreateMenu adds no items and only
        // reacts to items inflated elsewhere.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false for other ids lets other menu providers or the activity handle
                // them.
                return when (menuItem.itemId) {
                    android.R.id.home -> {
                        goUpCommand()
                        true
                    }
                    R.id.actionGoPhoto -> {
                        EventBus.getDefault().post(GoToPhotoGallery())
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner)
    }

    protected fun checkCameraPermission(successFunc: () -> Unit) {
        val permission = Manifest.permission.CAMERA
        if (ContextCompat.checkSelfPermission(requireContext(), permission)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // When permission is already granted, the callback runs synchronously and the launcher
            // is not used.
            successFunc()
        } else {
            // A second call made before the result arrives overwrites the first callback, so only
            // the latest one runs.
            cameraPermissionSuccess = successFunc
            cameraPermissionLauncher.launch(permission)
        }
    }

    protected fun hideDebugLine() {
        getChecklistActivity()?.hideDebugLine()
    }

    protected fun showDebugLine() {
        getChecklistActivity()?.showDebugLine()
    }

    override fun onResume() {
        super.onResume()
        // Reports to the host which fragment class has just resumed.
        getChecklistActivity()?.onResumeFragment(javaClass)
        try {
            // A sticky registration immediately delivers the latest sticky event of each
            // subscribed type. EventBusException from registration is ignored.
            EventBus.getDefault().registerSticky(this)
        } catch (e: EventBusException) {
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: EventBusException) {
        }
        // KeyboardUtil receives view, which may be null.
        KeyboardUtil.hideKeyboard(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected fun getPackage(): String {
        getChecklistActivity()?.packageName?.let {
            return it
        }
        // Falls back to an empty string when there is no ChecklistsListActivity host.
        return ""
    }

    fun goBack() {
        KeyboardUtil.hideKeyboard(view)
        getChecklistActivity()?.goBack()
    }

    protected open fun goUpCommand() {
        KeyboardUtil.hideKeyboard(view)
        getChecklistActivity()?.goUp()
    }

    fun goToLevel(level: String) {
        KeyboardUtil.hideKeyboard(view)
        getChecklistActivity()?.goToLevel(level)
    }

    protected fun hideKeyboard() {
        // Needs both a view, for its window token, and the host; if either is missing, nothing
        // happens. The soft-input mode also requests that the keyboard be hidden when the window's
        // input state is next applied.
        view?.let { v ->
            getChecklistActivity()?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as? InputMethodManager
                imm?.hideSoftInputFromWindow(v.windowToken, 0)
                getChecklistActivity()?.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                )
            }
        }
    }

    fun setAppBarTitle(title: String) {
        getChecklistActivity()?.apply {
            this.setTitle(title)
        }
    }

    protected fun setAppBarTitle(@StringRes titleRes: Int) {
        getChecklistActivity()?.apply {
            this.setTitle(titleRes)
        }
    }

    protected fun setAppBarTitle(title: String, subTitle: String) {
        getChecklistActivity()?.apply {
            this.setTitle(title, subTitle)
        }
    }

    protected fun showFloatingButton() {
        getChecklistActivity()?.showFab()
    }

    fun hideFloatingButton() {
        getChecklistActivity()?.hideFab()
    }

    protected fun setBaf(text: String) {
        getChecklistActivity()?.setBaf(text)
    }

    protected fun setBaf(@StringRes textRes: Int) {
        getChecklistActivity()?.setBaf(textRes)
    }

    protected fun setFabIcon(@DrawableRes iconRes: Int) {
        getChecklistActivity()?.setFab(iconRes)
    }

    fun hideToolbar() {
        getChecklistActivity()?.hideToolbar()
    }

    protected fun showToolbar() {
        getChecklistActivity()?.showToolbar()
    }

    protected fun showProgress() {
        // runOnUiThread lets these helpers be called from any thread. The host is looked up again
        // inside the posted block, at the time the block runs.
        getChecklistActivity()?.runOnUiThread { getChecklistActivity()?.showLoading() }
    }

    protected fun showProgress(@StringRes messageRes: Int) {
        getChecklistActivity()?.runOnUiThread { getChecklistActivity()?.showLoading(messageRes) }
    }

    protected fun hideProgress() {
        getChecklistActivity()?.runOnUiThread { getChecklistActivity()?.hideLoading() }
    }

    protected fun openReview() {
        getChecklistActivity()?.runOnUiThread { getChecklistActivity()?.openReview() }
    }

    fun showSnack(message: String) {
        view?.let { view ->
            CustomSnackbar.show(view, message, {
                showMessageDialogFragment(message)
            })
        }
    }

    fun showSnack(@StringRes messageRes: Int) {
        view?.let { view ->
            val message = requireContext().getString(messageRes)
            CustomSnackbar.show(view, message, {
                showMessageDialogFragment(message)
            })
        }
    }

    /**
     * The safe cast yields null when the fragment is detached or has another host, which is why
     * every caller uses ?.
     */
    internal fun getChecklistActivity() = (activity as? ChecklistsListActivity)
}
