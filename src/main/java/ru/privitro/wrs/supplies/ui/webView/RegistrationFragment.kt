/*
 * Shows a registration web page in a WebView and sends every navigation the page attempts to the
 * view model's redirect-URI check instead of loading it. Pages load only when the view model emits
 * a NavigationEvent. The outcome goes back to the parent as a fragment result under
 * REDIRECT_URI_REQUEST_KEY, and then the fragment pops itself off the back stack. A success
 * carries the preferred username and true, while a failure carries an empty username, false and an
 * error text. Cookies are cleared each time the view is created, so the page opens with no earlier
 * session.
 */
package ru.privitro.wrs.supplies.ui.webView

import android.annotation.SuppressLint
import android.annotation.TargetApi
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
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.wrs.supplies.R
import ru.privitro.wrs.supplies.common.showSnack
import ru.privitro.wrs.supplies.databinding.SupFragmentRegistrationBinding
import ru.privitro.wrs.supplies.domain.model.RegistrationEvent

class RegistrationFragment : Fragment(R.layout.sup_fragment_registration) {

    companion object {
        fun newInstance() = RegistrationFragment()

        /**
         * The listener registers on REDIRECT_URI_REQUEST_KEY and reads the other three keys from
         * the bundle; every result below sets all three.
         */
        const val REDIRECT_URI_REQUEST_KEY = "REDIRECT_URI_REQUEST_KEY"
        const val REDIRECT_URI_RESULT_KEY = "REDIRECT_URI_RESULT_KEY"
        const val IS_AUTH_SUCCESS_RESULT_KEY = "IS_AUTH_SUCCESS_RESULT_KEY"
        const val ERROR_AUTH_RESULT_KEY = "ERROR_AUTH_RESULT_KEY"
        val TAG : String = RegistrationFragment::class.java.simpleName
    }

    private var _binding: SupFragmentRegistrationBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private val vm: RegistrationViewModel by viewModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SupFragmentRegistrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("RestrictedApi", "SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val wv = binding.KKWebView
        wv.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
        }
        CookieManager.getInstance().apply {
            // Passing null means no callback tells when the asynchronous removal finishes; flush
            // then writes the cookie store to storage.
            removeAllCookies(null)
            flush()
        }
        // Both overloads return true, so the WebView never follows a link by itself and the page
        // changes only through loadUrl in the NavigationEvent branch. The String overload serves
        // API levels below 24, and the WebResourceRequest one serves 24 and up.
        wv.webViewClient = object : WebViewClient() {
            @Suppress("OverridingDeprecatedMember")
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String?
            ): Boolean {
                val uri = Uri.parse(url)
                vm.checkRedirectUri(uri)
                return true
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val uri = request.url
                vm.checkRedirectUri(uri)
                return true
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops,
            // so binding and fragment results are touched only while the view is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.resultState.collect {
                    // The snackbar is independent of the username: one emission can show a message
                    // and also finish with a success.
                    it.messageResId?.let { messageResId ->
                        showSnack(messageResId)
                    }
                    it.preferredUsername?.let { prefUsername ->
                        setFragmentResult(
                            requestKey = REDIRECT_URI_REQUEST_KEY,
                            result = bundleOf(
                                REDIRECT_URI_RESULT_KEY to prefUsername,
                                IS_AUTH_SUCCESS_RESULT_KEY to true,
                                ERROR_AUTH_RESULT_KEY to ""
                            )
                        )
                        // After the pop, the view lifecycle is destroyed, which cancels this
                        // collector.
                        parentFragmentManager.popBackStack()
                        // This ends only the handling of the current emission, not the collection
                        // itself.
                        return@collect
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.registrationEvent.collect {
                    when (it) {
                        is RegistrationEvent.NavigationEvent -> {
                            it.stringUrl?.let { url ->
                                binding.FLLoading.visibility = View.GONE
                                wv.loadUrl(url)
                            }
                        }
                        is RegistrationEvent.PopBackStackEvent -> {
                            // With a null message resource, nothing is reported and the fragment
                            // stays open.
                            it.messageRes?.let { messageRes ->
                                setFragmentResult(
                                    requestKey = REDIRECT_URI_REQUEST_KEY,
                                    result = bundleOf(
                                        REDIRECT_URI_RESULT_KEY to "",
                                        IS_AUTH_SUCCESS_RESULT_KEY to false,
                                        ERROR_AUTH_RESULT_KEY to getString(messageRes)
                                    )
                                )
                                parentFragmentManager.popBackStack()
                            }
                        }

                        is RegistrationEvent.BadCredentials -> {
                            // As with PopBackStackEvent, a null message leaves the fragment on
                            // screen with no result.
                            it.message?.let { msg ->
                                setFragmentResult(
                                    requestKey = REDIRECT_URI_REQUEST_KEY,
                                    result = bundleOf(
                                        REDIRECT_URI_RESULT_KEY to "",
                                        IS_AUTH_SUCCESS_RESULT_KEY to false,
                                        ERROR_AUTH_RESULT_KEY to msg
                                    )
                                )
                                parentFragmentManager.popBackStack()
                            }
                        }

                        // A null emission is ignored.
                        null -> {}
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped here to
        // avoid holding destroyed views.
        _binding = null
    }

}
