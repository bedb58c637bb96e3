/*
 * Drives the Keycloak sign-in screen. It shows the view model's screen state and reacts to its
 * one-off events by opening Custom Tabs, the in-app web view fragment or the main checklist
 * activity. Button clicks and redirect URIs from the host (via handleNewIntent) go to the view
 * model. Tapping the logo five times, each tap within a second of the last, reveals the fallback
 * login button. The logout flow binds a Custom Tabs service connection, which is kept in a field
 * so onDestroy can unbind it.
 */
package ru.privitro.wrs.auth.presentation.ui

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.fixprice.fpa.android.R as FpaR
import ru.privitro.wrs.auth.AuthorizationFragment
import ru.privitro.wrs.auth.presentation.events.KeycloakAuthEvent
import ru.privitro.wrs.auth.presentation.ui.fallback.KeycloakFallbackFragment
import ru.privitro.wrs.auth.presentation.viewmodel.KeycloakAuthViewModel
import ru.privitro.wrs.core.data.model.Server
import ru.privitro.wrs.core.util.CustomSnackbar
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.showMessageDialogFragment
import ru.privitro.wrs.core.util.toUIMessage
import ru.privitro.wrs.lib.databinding.FragmentStartAuthBinding
import ru.privitro.wrs.ui.main.ChecklistsListActivity
import ru.privitro.wrs.util.CustomTabsHelper

class KeycloakAuthFragment : Fragment() {

    private var _binding: FragmentStartAuthBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !! on a null backing field.
     */
    private val binding get() = _binding!!

    private val viewModel: KeycloakAuthViewModel by viewModel()

    /**
     * Counts consecutive logo taps; resetTapCountRunnable sets it back to 0 when tapTimeout ms
     * pass without a new tap.
     */
    private var tapCount = 0
    private val tapThreshold = 5
    private val tapTimeout = 1000L

    /**
     * Posting to the main looper runs the reset on the same thread as the click listener, so
     * tapCount is only touched from the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val resetTapCountRunnable = Runnable { tapCount = 0 }

    /**
     * Kept so a later showLogoutDialog can dismiss the previous dialog instead of stacking a
     * second one.
     */
    private var logoutDialog: AlertDialog? = null

    /**
     * Stored so onDestroy can unbind the service that bindConnectionAndOpenLogOutScreen bound.
     */
    private var connection: CustomTabsServiceConnection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoggingManager.log("Fragment onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStartAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoggingManager.log("Fragment onViewCreated")

        binding.keycloakServerInputContainer.visibility = View.GONE

        val adapter = ArrayAdapter(
            requireContext(),
            FpaR.layout.fpa_autocomplete_layout,
            Server.servers
        )
        binding.keycloakServerInput.setAdapter(adapter)

        // Any edit clears the server error; the next screenState emission may set it again.
        binding.keycloakServerInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.keycloakServerInputContainer.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.keycloakFpAuditLogo.setOnClickListener {
            handleTextViewTap()
        }

        binding.shareLogs.setOnClickListener {
            val intent: Intent? = LoggingManager.createShareLogIntent(requireContext())
            if (intent != null) {
                startActivity(intent)
            } else {
                showSnack("Log file not found")
            }
        }

        // Collection is bound to the view lifecycle and paused below STARTED, so events are not
        // handled while the fragment is stopped and stop entirely when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when(event) {
                        is KeycloakAuthEvent.NavigateToApp -> {
                            // CLEAR_TOP with NEW_TASK, plus finishing the host activity, keeps
                            // Back from returning to this auth screen.
                            val intent = Intent(context, ChecklistsListActivity::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            activity?.finish()
                        }
                        is KeycloakAuthEvent.NavigateToLogInScreen -> {
                            // The lambda given to CustomTabsHelper opens the same configuration
                            // value in the in-app web view fragment.
                            CustomTabsHelper.launchCustomTabs(requireContext(), event.configuration)  {
                                navigateToWebViewAuth(event.configuration)
                            }
                        }
                        is KeycloakAuthEvent.NavigateToFallbackLogIn -> {
                            navigateToWebViewAuth(event.logInPath)
                        }
                        is KeycloakAuthEvent.NavigateToFallbackLogOut -> {
                            bindConnectionAndOpenLogOutScreen(event.logOutPath)
                        }
                        is KeycloakAuthEvent.ShowError -> {
                            showSnack(event.throwable.toUIMessage(requireContext(), true))
                        }
                        is KeycloakAuthEvent.ShowMessage -> {
                            showSnack(getString(event.messageResId))
                        }
                    }
                }
            }
        }

        binding.authKeycloakButton.setOnClickListener {
            // Validation runs on the input before the view model is told about the click, with
            // null passed as its argument.
            binding.keycloakServerInput.performValidation()
            viewModel.onEntranceClicked(null)
        }

        binding.authLoginButton.setOnClickListener {
            viewModel.onGoToFallbackAuth()
        }

        binding.authLoginButton.setText(FpaR.string.fpa_fallback_authentication)
        initScreenState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulled after unbinding so a second pass cannot unbind the same connection twice.
        if (connection != null) {
            requireActivity().unbindService(connection!!)
            connection = null
        }
        LoggingManager.log("Fragment onDestroy")
    }

    /**
     * Entry point for the host to forward a redirect URI into the view model.
     */
    fun handleNewIntent(uri: Uri) {
        viewModel.onNewIntent(uri)
    }

    private fun navigateToOldAuthorization() {
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(FpaR.id.nest_auth, AuthorizationFragment())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Uses add rather than replace, so this fragment stays underneath and shows again when the
     * back stack pops.
     */
    fun navigateToWebViewAuth(logInPath: String) {
        requireActivity().supportFragmentManager.beginTransaction().apply {
            add(FpaR.id.nest_auth, KeycloakFallbackFragment.newInstance(logInPath))
            addToBackStack(null)
            commit()
        }

    }

    private fun initScreenState() {

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.screenState.collect { state ->
                    binding.authProgress.visibility = if (state.isLoading) View.VISIBLE else View.GONE

                    // A null resource id clears the error; otherwise the id is resolved to its
                    // string.
                    binding.keycloakServerInputContainer.error = state.serverInputErrorResId?.let {
                        getString(it)
                    }

                    // Every emission with this flag set rebuilds the dialog; showLogoutDialog
                    // dismisses any earlier one first.
                    if (state.showLogoutDialog) {
                        showLogoutDialog()
                    }
                }
            }
        }
    }

    /**
     * Binds to the Custom Tabs service. Once connected, it warms up the client and opens the
     * logout URL in a session whose callback hides the progress bar when the tab is hidden. If
     * binding returns false, the URL is launched with no session. Each path passes finishing the
     * activity as the lambda to CustomTabsHelper.
     */
    fun bindConnectionAndOpenLogOutScreen(logOutPath: String) {
        connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                client.warmup(0L)
                val session: CustomTabsSession? = client.newSession(object : CustomTabsCallback() {
                    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                        super.onNavigationEvent(navigationEvent, extras)
                        // Hide the progress once the custom tab is closed
                        if (navigationEvent == TAB_HIDDEN) {
                            // The view change is posted to the UI thread before touching the
                            // binding.
                            activity?.runOnUiThread {
                                binding.authProgress.visibility = View.GONE
                            }
                        }
                    }
                })

                // Context is null once the fragment is detached, and then nothing is launched.
                context?.let { ctx ->
                    CustomTabsHelper.launchCustomTabs(ctx, logOutPath, session) {
                        requireActivity().finish()
                    }
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {

            }
        }
        if (!CustomTabsHelper.bindCustomTabsServiceConnection(requireContext(), connection!!) { requireActivity().finish() }) {
            CustomTabsHelper.launchCustomTabs(requireContext(), logOutPath, null) { requireActivity().finish() }
        }
    }

    fun showLogoutDialog() {
        hideLogoutDialog()
        // The dialog cannot be cancelled, so only OK closes it, and OK starts the fallback logout
        // in the view model.
        logoutDialog = AlertDialog.Builder(requireContext())
            .setTitle(FpaR.string.fpa_attention)
            .setMessage(FpaR.string.fpa_need_logout_from_keycloak)
            .setPositiveButton(FpaR.string.fpa_ok) { _, _ ->
                viewModel.onFallbackLogoutClicked()
            }
            .setCancelable(false)
            .create()

        logoutDialog?.show()

    }

    private fun hideLogoutDialog() {
        // Any throwable from dismiss is ignored so that showing the new dialog still goes ahead.
        try {
            logoutDialog?.dismiss()
        } catch (_: Throwable) {
        }
    }

    fun showSnack(message: String) {
        // The lambda passed to CustomSnackbar shows the same message through
        // showMessageDialogFragment.
        CustomSnackbar.show(binding.root, message, {
            showMessageDialogFragment(message)
        })
    }

    /**
     * Example: taps at 0, 400, 800, 1200 and 1600 ms each push the reset one second later, so the
     * count reaches 5 at 1600 ms and the button appears. A gap of more than 1000 ms lets the
     * runnable reset the count to 0 first.
     */
    private fun handleTextViewTap() {
        tapCount++
        if (tapCount == 1) {
            // The first tap only schedules the reset; each later tap cancels and reschedules it,
            // so the one-second window slides with every tap.
            handler.postDelayed(resetTapCountRunnable, tapTimeout)
        } else {
            handler.removeCallbacks(resetTapCountRunnable)
            handler.postDelayed(resetTapCountRunnable, tapTimeout)
        }

        if (tapCount >= tapThreshold) {
            binding.authLoginButton.visibility = View.VISIBLE
            // After the reveal the count starts over and the pending reset is cancelled.
            tapCount = 0
            handler.removeCallbacks(resetTapCountRunnable)
        }
    }
}
