/*
 * Hosts a web login page inside a fragment and passes each page navigation to the view model
 * instead of letting the web view load it. newInstance stores the login URL in the arguments, and
 * onViewCreated sets up the web view, clears cookies, loads that URL and then starts two
 * collectors. Both collectors run only while the view is at least STARTED. One shows or hides the
 * loading indicator from the screen state. The other reacts to one-off events by opening the
 * checklist screen or showing a snackbar. The binding exists only between onCreateView and
 * onDestroyView.
 */
package ru.privitro.wrs.auth.presentation.ui.fallback

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.auth.presentation.events.fallback.KeycloakFallbackEvent
import ru.privitro.wrs.auth.presentation.viewmodel.fallback.KeycloakFallbackViewModel
import ru.privitro.wrs.core.util.CustomSnackbar
import ru.privitro.wrs.core.util.showMessageDialogFragment
import ru.privitro.wrs.core.util.toUIMessage
import ru.privitro.wrs.lib.databinding.FpaKeycloakFallbackFragmentBinding
import ru.privitro.wrs.ui.main.ChecklistsListActivity

class KeycloakFallbackFragment : Fragment() {

    companion object {
        /**
         * Key under which newInstance stores the login URL and onViewCreated reads it back.
         */
        private const val LOGIN_PATH_KEY = "LOGIN_PATH_KEY"
        fun newInstance(loginPath: String): KeycloakFallbackFragment =
            KeycloakFallbackFragment().apply {
                arguments = bundleOf(LOGIN_PATH_KEY to loginPath)
            }
    }

    private var _binding: FpaKeycloakFallbackFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has set _binding to null, so use
     * it only while the view exists.
     */
    private val binding: FpaKeycloakFallbackFragmentBinding get() = _binding!!

    /**
     * Resolved lazily through Koin on first access.
     */
    private val viewModel: KeycloakFallbackViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FpaKeycloakFallbackFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.keycloakFallbackToolbar.setNavigationIcon(R.drawable.fpa_cancel)
        // The cancel icon pops the activity's back stack, which closes this screen.
        binding.keycloakFallbackToolbar.setNavigationOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        binding.keycloakFallbackWebView.run {
            // DOM storage and JavaScript are switched on so the login page can run its scripts;
            // the SuppressLint above silences the lint warning about this.
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true

            // Every navigation of the page is handed to the view model as a login redirect
            webViewClient = object : WebViewClient() {
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView?, s: String?): Boolean {
                    val uri = Uri.parse(s)
                    viewModel.onLogInRedirect(uri!!)
                    return true
                }

                // The request overload applies from API 24 (N), where WebResourceRequest exists,
                // and it returns true for the same reason.
                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest
                ): Boolean {
                    val uri = request.url
                    viewModel.onLogInRedirect(uri!!)
                    return true
                }
            }
        }

        CookieManager.getInstance().run {
            // Cookies are removed and flushed before the page loads, so the login starts without
            // an earlier session; the null argument means no completion callback.
            removeAllCookies(null)
            flush()
        }

        // If the arguments hold no path, nothing is loaded and the web view stays blank.
        arguments?.getString(LOGIN_PATH_KEY)?.let { loginPath ->
            binding.keycloakFallbackWebView.loadUrl(loginPath)
        }

        initScreenState()
        initEvents()
    }

    private fun initEvents() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        // repeatOnLifecycle also cancels it below STARTED and restarts it when the view becomes
        // visible again.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is KeycloakFallbackEvent.NavigateToApp -> {
                            startActivity(
                                Intent(context, ChecklistsListActivity::class.java).apply {
                                    // The app screen opens with NEW_TASK and CLEAR_TOP, and the
                                    // hosting activity is then finished so that Back cannot return
                                    // to the login.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                }
                            )
                            activity?.finish()
                        }
                        is KeycloakFallbackEvent.ShowError -> {
                            val message =
                                event.throwable.toUIMessage(
                                    context = requireContext(), true
                                )
                            showSnack(message)
                        }
                        is KeycloakFallbackEvent.ShowMessage -> {
                            val message = getString(event.messageResId)
                            showSnack(message)
                        }
                    }
                }
            }
        }
    }

    private fun initScreenState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.screenState.collect { screenState ->
                    binding.keycloakFallbackLoading.visibility =
                        if (screenState.isLoading) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun showSnack(message: String) {
        // The callback passed to the snackbar shows the same message in a dialog.
        CustomSnackbar.show(binding.root, message, {
            showMessageDialogFragment(message)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance may
        // live on in the back stack.
        _binding = null
    }
}
